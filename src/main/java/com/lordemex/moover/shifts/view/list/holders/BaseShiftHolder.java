/*
 * Base row holder shared by header and shift rows, so the adapter can bind either through bindItem
 * and swap in the SuperSLiM layout params.
 */
package com.lordemex.moover.shifts.view.list.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lordemex.moover.shifts.view.shiftView.ShiftVM;
import com.tonicartos.superslim.GridSLM;

public abstract class BaseShiftHolder extends RecyclerView.ViewHolder {
    public BaseShiftHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(ShiftVM item);

    public ViewGroup.LayoutParams getLayoutParams() {
        return itemView.getLayoutParams();
    }

    /**
     * Replaces the row's params so the layout manager reads the section settings.
     */
    public void setLayoutParams(GridSLM.LayoutParams params) {
        itemView.setLayoutParams(params);
    }
}
