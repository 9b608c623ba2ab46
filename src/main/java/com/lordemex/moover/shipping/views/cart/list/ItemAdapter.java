/*
 * A RecyclerView adapter that starts empty and grows only through addItem. Each row is inflated
 * from cart_item_row and bound with bindItem.
 */
package com.lordemex.moover.shipping.views.cart.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lordemex.moover.R;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the cart, appended one item at a time.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * The adapter owns this list and only addItem changes it, so the count and the insert
     * notifications stay in step.
     */
    private List<IItem> items = new ArrayList<>();

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bindItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(IItem item) {
        items.add(item);
        // Notifies only the new last position; after the third add, for example, the index is 2
        // and the existing rows are not rebound.
        notifyItemInserted(items.size() - 1);
    }
}
