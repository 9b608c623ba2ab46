/*
 * Feeds a RecyclerView from an ordered list of DashView items, each supplying its view type,
 * building its holder and binding it. A map from view type to an item index lets
 * onCreateViewHolder, which gets only a type, ask a matching item to build the holder.
 */
package com.lordemex.moover.dashboard.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lordemex.moover.dashboard.list.dashViews.DashView;
import com.lordemex.moover.dashboard.list.dashViews.DashViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DashAdapter extends RecyclerView.Adapter<DashHolder> {

    private List<DashView<? super DashHolder<? extends DashViewModel>>> dashViews = new ArrayList<>();

    /**
     * View type to the index of the last item with that type that refreshMapping visited.
     */
    private Map<Integer, Integer> dashboardViewMap = new HashMap<>();

    @Override
    public int getItemViewType(int position) {
        return dashViews.get(position).getViewType();
    }


    @Override
    public DashHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return dashViews.get(dashboardViewMap.get(viewType)).getViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(DashHolder holder, int position) {
        dashViews.get(position).bindViewHolder(holder);
    }

    @Override
    public void onViewRecycled(DashHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return dashViews.size();
    }

    public void insertView(DashView<? super DashHolder<? extends DashViewModel>> dashView){
        Integer position = dashView.getPosition();
        // A null position appends, so with three items the new one goes to index 3.
        if(position == null){
            position = dashViews.size();
        }
        dashViews.add(position, dashView);
        notifyDataSetChanged();
        // Renumbers from the insert point because every later item moved up by one; inserting at 0
        // into two items sets positions 0, 1 and 2.
        refreshMapping(position);
    }

    private void refreshMapping(Integer position) {
        for(int i = position; i < dashViews.size() ; i++){
            DashView dashView = dashViews.get(i);
            dashView.setPosition(i);
            dashboardViewMap.put(dashView.getViewType(), dashView.getPosition());
        }
    }

    public void clear(){
        dashViews.clear();
        notifyDataSetChanged();
    }
}
