// Stand-in for rv-adapter-states' com.rockerhieu.rvadapter.states.StatesRecyclerViewAdapter (not served by any registry).
// Wraps an adapter: in state 0 it shows the wrapped items, in 1/2/3 a single loading/empty/error view.
package com.rockerhieu.rvadapter.states;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class StatesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;
    private static final int TYPE_STATE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter wrapped;
    private final View[] stateViews;
    private int state = STATE_NORMAL;

    public StatesRecyclerViewAdapter(RecyclerView.Adapter wrapped, View loadingView, View emptyView, View errorView) {
        this.wrapped = wrapped;
        stateViews = new View[]{null, loadingView, emptyView, errorView};
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() {
                if (state == STATE_NORMAL) notifyDataSetChanged();
            }
            @Override public void onItemRangeChanged(int start, int count) {
                if (state == STATE_NORMAL) notifyItemRangeChanged(start, count);
            }
            @Override public void onItemRangeInserted(int start, int count) {
                if (state == STATE_NORMAL) notifyItemRangeInserted(start, count);
            }
            @Override public void onItemRangeRemoved(int start, int count) {
                if (state == STATE_NORMAL) notifyItemRangeRemoved(start, count);
            }
            @Override public void onItemRangeMoved(int from, int to, int count) {
                if (state == STATE_NORMAL) notifyDataSetChanged();
            }
        });
    }

    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return state == STATE_NORMAL ? wrapped.getItemCount() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return state == STATE_NORMAL ? wrapped.getItemViewType(position) : TYPE_STATE + state;
    }

    @Override
    public long getItemId(int position) {
        return state == STATE_NORMAL ? wrapped.getItemId(position) : RecyclerView.NO_ID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < TYPE_STATE + stateViews.length) {
            View view = stateViews[viewType - TYPE_STATE];
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            return new RecyclerView.ViewHolder(view) {};
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() >= TYPE_STATE + stateViews.length) wrapped.onBindViewHolder(holder, position);
    }
}
