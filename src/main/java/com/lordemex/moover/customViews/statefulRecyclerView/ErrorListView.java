package com.lordemex.moover.customViews.statefulRecyclerView;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lordemex.moover.R;

/**
 * State view shown when a list failed to load.
 */
public class ErrorListView extends TextView {

    public ErrorListView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.list_error);
    }
}
