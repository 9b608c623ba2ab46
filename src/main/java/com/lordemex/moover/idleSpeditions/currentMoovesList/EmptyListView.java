package com.lordemex.moover.idleSpeditions.currentMoovesList;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lordemex.moover.R;

/**
 * State view shown when the list has nothing to show.
 */
public class EmptyListView extends TextView {

    public EmptyListView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.empty_idle_mooves);
    }
}
