// Stand-in for TwoWayView's org.lucasr.twowayview.widget.SpacingItemDecoration (not served by any registry):
// half the spacing on each side of every item, so neighbours end up one spacing apart.
package org.lucasr.twowayview.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int vertical, horizontal;

    public SpacingItemDecoration(int verticalSpacing, int horizontalSpacing) {
        vertical = verticalSpacing;
        horizontal = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal / 2, vertical / 2, horizontal - horizontal / 2, vertical - vertical / 2);
    }
}
