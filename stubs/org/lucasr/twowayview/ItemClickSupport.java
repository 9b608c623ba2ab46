// Stand-in for TwoWayView's org.lucasr.twowayview.ItemClickSupport (not served by any registry): a click on any
// child of the RecyclerView is reported with its adapter position and item id.
package org.lucasr.twowayview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class ItemClickSupport {
    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, long id);
    }

    private static final Map<RecyclerView, ItemClickSupport> ATTACHED = new WeakHashMap<>();
    private OnItemClickListener listener;

    /**
     * Overwrites each child's OnClickListener, replacing any the adapter set; TwoWayView's class
     * instead detects taps with an item touch listener, and it also offers long clicks and
     * removeFrom.
     */
    private ItemClickSupport(final RecyclerView recyclerView) {
        final View.OnClickListener click = v -> {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
            if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(recyclerView, v, holder.getAdapterPosition(), holder.getItemId());
            }
        };
        for (int i = 0; i < recyclerView.getChildCount(); i++) recyclerView.getChildAt(i).setOnClickListener(click);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(click);
            }
            @Override public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        ItemClickSupport support = ATTACHED.get(recyclerView);
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
            ATTACHED.put(recyclerView, support);
        }
        return support;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
