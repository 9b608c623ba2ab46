/*
 * Feeds a RecyclerView from a list of Item. Each row is inflated from spedition_item_row and
 * filled by the holder's bindField with the item at that position.
 */
package com.lordemex.moover.shipping.old;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lordemex.model.Item;
import com.lordemex.moover.R;

import java.util.List;

/**
 * Rows of a spedition's shopping list in the legacy sliding panel.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private List<Item> items;

    /**
     * Keeps a reference to the caller's list, so later edits to it appear only once the adapter is
     * notified; the list must not be null, because getItemCount reads its size.
     */
    public ItemAdapter(List<Item> items) {
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.spedition_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bindField(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
