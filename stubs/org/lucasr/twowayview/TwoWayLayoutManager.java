// Stand-in for TwoWayView's org.lucasr.twowayview.TwoWayLayoutManager (not served by any registry): only its Orientation.
package org.lucasr.twowayview;

public interface TwoWayLayoutManager {
    enum Orientation {
        HORIZONTAL,
        VERTICAL
    }
}
