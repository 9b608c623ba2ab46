/*
 * Row holder for the moves list that keeps the typed item view and, on each bind, gives it a fresh
 * in-memory view model for the bound move.
 */
package com.lordemex.moover.currentSpeditions.currentMoovesList;

import android.support.v7.widget.RecyclerView;

import com.lordemex.moover.currentSpeditions.mooveView.InMemoryPendingSpeditionVM;
import com.lordemex.moover.currentSpeditions.mooveView.PendingSpedition;
import com.lordemex.moover.currentSpeditions.mooveView.PendingSpeditionView;

public class PendingSpeditionViewHolder extends RecyclerView.ViewHolder {
    private PendingSpeditionView itemView;

    public PendingSpeditionViewHolder(PendingSpeditionView itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public void bindViewHolder(PendingSpedition spedition) {
        // Holders are reused by the list, so the view model is replaced on every bind instead of
        // being kept from an earlier move.
        itemView.setViewModel(new InMemoryPendingSpeditionVM(spedition));
    }
}
