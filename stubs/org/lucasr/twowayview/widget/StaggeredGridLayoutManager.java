// Stand-in for TwoWayView's org.lucasr.twowayview.widget.StaggeredGridLayoutManager (not served by any registry):
// hands on to RecyclerView's GridLayoutManager with one span per lane.
package org.lucasr.twowayview.widget;

import android.support.v7.widget.GridLayoutManager;

import org.lucasr.twowayview.TwoWayLayoutManager;

public class StaggeredGridLayoutManager extends GridLayoutManager implements TwoWayLayoutManager {
    public StaggeredGridLayoutManager(Orientation orientation, int numColumns, int numRows) {
        super(null, orientation == Orientation.VERTICAL ? numColumns : numRows,
                orientation == Orientation.VERTICAL ? VERTICAL : HORIZONTAL, false);
    }
}
