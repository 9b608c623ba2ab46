package com.lordemex.moover;

import android.view.View;

/**
 * Ties Rx subscriptions to the view it is built for.
 */
public class RxBinderUtil {

    private final View view;

    public RxBinderUtil(View view) {
        this.view = view;
    }
}
