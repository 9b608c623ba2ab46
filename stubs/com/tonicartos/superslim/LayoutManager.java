// Stand-in for SuperSLIM's com.tonicartos.superslim.LayoutManager (not served by any registry): hands on to a
// vertical LinearLayoutManager, so section headers and items follow adapter order (headers do not stick).
package com.tonicartos.superslim;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LayoutManager extends LinearLayoutManager {
    public LayoutManager(Context context) {
        super(context);
    }
}
