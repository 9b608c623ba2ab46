// Stand-in for TwoWayView's org.lucasr.twowayview.widget.TwoWayView (not served by any registry): a RecyclerView that
// starts as a list (LinearLayoutManager) along its android:orientation (vertical by default); setLayoutManager replaces it.
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TwoWayView extends RecyclerView {
    public TwoWayView(Context context) {
        this(context, null);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoWayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int orientation = attrs == null ? VERTICAL
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", VERTICAL);
        setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }
}
