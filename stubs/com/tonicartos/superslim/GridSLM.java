// Stand-in for SuperSLIM's com.tonicartos.superslim.GridSLM (not served by any registry): only the layout params that
// carry a row's section settings (section layout id and the section's first position).
package com.tonicartos.superslim;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class GridSLM {
    public static class LayoutParams extends RecyclerView.LayoutParams {
        private int slm = LinearSLM.ID;
        private int firstPosition;

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public static LayoutParams from(ViewGroup.LayoutParams other) {
            if (other == null) return new LayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            return other instanceof ViewGroup.MarginLayoutParams
                    ? new LayoutParams((ViewGroup.MarginLayoutParams) other) : new LayoutParams(other);
        }

        public void setSlm(int id) {
            slm = id;
        }

        public void setFirstPosition(int position) {
            firstPosition = position;
        }
    }
}
