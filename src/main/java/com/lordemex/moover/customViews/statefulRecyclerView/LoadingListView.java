package com.lordemex.moover.customViews.statefulRecyclerView;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * State view shown while a list is loading.
 */
public class LoadingListView extends ProgressBar {

    public LoadingListView(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
