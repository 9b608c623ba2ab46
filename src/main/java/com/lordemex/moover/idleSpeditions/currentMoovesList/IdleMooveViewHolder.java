/*
 * Holds one moove row and binds a moove to it by wrapping it in an in-memory view model.
 */
package com.lordemex.moover.idleSpeditions.currentMoovesList;

import android.support.v7.widget.RecyclerView;

import com.lordemex.moover.idleSpeditions.mooveView.IIdleMoove;
import com.lordemex.moover.idleSpeditions.mooveView.IdleMooveView;
import com.lordemex.moover.idleSpeditions.mooveView.InMemoryPendingSpeditionVM;

public class IdleMooveViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept with its concrete type, so binding needs no cast of the base class's itemView.
     */
    private IdleMooveView itemView;

    public IdleMooveViewHolder(IdleMooveView itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public void bindViewHolder(IIdleMoove moove) {
        // A new wrapper is created on each bind, so a recycled row never keeps the previous
        // moove's view model.
        itemView.setViewModel(new InMemoryPendingSpeditionVM(moove));
    }
}
