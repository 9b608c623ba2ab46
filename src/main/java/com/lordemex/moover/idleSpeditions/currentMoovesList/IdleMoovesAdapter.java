/*
 * Keeps the mooves shown by the list in memory and creates one IdleMooveView per row. Single
 * mooves are added at the top and batches at the end.
 */
package com.lordemex.moover.idleSpeditions.currentMoovesList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lordemex.moover.idleSpeditions.mooveView.IIdleMoove;
import com.lordemex.moover.idleSpeditions.mooveView.IdleMooveView;

import java.util.ArrayList;
import java.util.List;

public class IdleMoovesAdapter extends RecyclerView.Adapter<IdleMooveViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so getItemCount is zero until a moove is inserted.
     */
    private List<IIdleMoove> mooves = new ArrayList<>();

    public IdleMoovesAdapter(Context context) {
        mContext = context;
    }

    @Override
    public IdleMooveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same view type, so viewType is ignored.
        IdleMooveView idleMooveView = new IdleMooveView(mContext);
        return new IdleMooveViewHolder(idleMooveView);
    }

    @Override
    public void onBindViewHolder(IdleMooveViewHolder holder, int position) {
        holder.bindViewHolder(mooves.get(position));
    }

    @Override
    public int getItemCount() {
        return mooves.size();
    }

    /**
     * Prepends: with [A, B], inserting C gives [C, A, B], and only position 0 is announced as new.
     */
    public void insertMoove(IIdleMoove moove) {
        mooves.add(0, moove);
        notifyItemInserted(0);
    }

    /**
     * Appends the whole batch after the current items and refreshes every row, so [C, A, B] plus
     * [D] becomes [C, A, B, D].
     */
    public void insertMooves(List<IIdleMoove> newMooves) {
        this.mooves.addAll(newMooves);
        notifyDataSetChanged();
    }

    public IIdleMoove getMooveAt(int position) {
        // Throws for a position outside 0 to getItemCount minus one, as the list lookup does.
        return mooves.get(position);
    }
}
