/*
 * Holds moves for a list, creates one item view per row and binds rows by index. Single inserts go
 * to the front, so emissions A, B, C show as C, B, A. Batches are appended at the end.
 */
package com.lordemex.moover.currentSpeditions.currentMoovesList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lordemex.moover.currentSpeditions.mooveView.PendingSpedition;
import com.lordemex.moover.currentSpeditions.mooveView.PendingSpeditionView;

import java.util.ArrayList;
import java.util.List;

public class PendingSpeditionsAdapter extends RecyclerView.Adapter<PendingSpeditionViewHolder> {
    private List<PendingSpedition> pendingSpeditions = new ArrayList<>();
    private Context mContext;

    public PendingSpeditionsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public PendingSpeditionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PendingSpeditionView itemView = new PendingSpeditionView(mContext);
        return new PendingSpeditionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PendingSpeditionViewHolder holder, int position) {
        holder.bindViewHolder(pendingSpeditions.get(position));
    }

    @Override
    public int getItemCount() {
        return pendingSpeditions.size();
    }

    public void insertMoove(PendingSpedition spedition) {
        // Inserting at index 0 and notifying just that slot lets the list animate one new row
        // instead of redrawing all rows.
        pendingSpeditions.add(0, spedition);
        notifyItemInserted(0);
    }

    public void insertMooves(List<PendingSpedition> spedition) {
        // Batch items land after any existing ones and the whole list is refreshed, unlike the
        // single insert at the front.
        pendingSpeditions.addAll(spedition);
        notifyDataSetChanged();
    }

    public PendingSpedition getMooveAt(int index) {
        return pendingSpeditions.get(index);
    }
}
