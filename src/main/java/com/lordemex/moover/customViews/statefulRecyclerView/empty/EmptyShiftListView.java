package com.lordemex.moover.customViews.statefulRecyclerView.empty;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lordemex.moover.R;

/**
 * State view shown when the list has nothing to show.
 */
public class EmptyShiftListView extends TextView {

    public EmptyShiftListView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.empty_shifts);
    }
}
