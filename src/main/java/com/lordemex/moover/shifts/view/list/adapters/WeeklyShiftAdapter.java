/*
 * Turns a flat list of shift blueprints into a sectioned RecyclerView list for the SuperSLiM
 * layout manager, with a header row for each new working day followed by shift rows. addShifts
 * builds the ShiftItem list inside an Observable, stores it through insertItems and calls
 * notifyDataSetChanged on completion. Nothing runs until the returned Observable is subscribed.
 */
package com.lordemex.moover.shifts.view.list.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;
import com.lordemex.moover.shifts.view.list.holders.BaseShiftHolder;
import com.lordemex.moover.shifts.view.list.holders.HeaderHolder;
import com.lordemex.moover.shifts.view.list.holders.ShiftHolder;
import com.lordemex.moover.shifts.view.list.holders.ShiftItem;
import com.lordemex.moover.shifts.view.shiftView.ShiftViewModel;
import com.lordemex.moover.user.IUser;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LinearSLM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public class WeeklyShiftAdapter extends RecyclerView.Adapter<BaseShiftHolder>{

    /**
     * Replaced wholesale by insertItems, and adapter positions index straight into it.
     */
    private List<ShiftItem> items = new ArrayList<>();
    private IUser user;
    private Context context;

    public WeeklyShiftAdapter(IUser user, Context context){
        this.user = user;
        this.context = context;
    }
    @Override
    public BaseShiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseShiftHolder holder;
        View v;
        // View type 0 is a header row and any other value a shift row, matching getItemViewType.
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shift_header, parent, false);
            holder = new HeaderHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shift_item, parent, false);
            holder = new ShiftHolder(v);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(BaseShiftHolder holder, int position) {
        ShiftItem item = items.get(position);
        // A new view model is created on each bind, using the booking manager from the user's
        // shift component.
        ShiftViewModel viewModel = new ShiftViewModel(item.getShift(),
                LordemexApp.get(context).getShiftComponent(user).bookingManager());
        holder.bindItem(viewModel);
        GridSLM.LayoutParams params = GridSLM.LayoutParams.from(holder.getLayoutParams());

        params.setSlm(LinearSLM.ID);
        // SuperSLiM groups rows by this first position, and every row of a section, header
        // included, carries its header's adapter position.
        params.setFirstPosition(item.getSectionFirstPosition());

        holder.setLayoutParams(params);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isHeader() ? 0 : 1;
    }

    public Observable<List<ShiftItem>> addShifts(List<ShiftBlueprint> workingDays) {

        return
                Observable.< List<ShiftItem> >create(subscriber -> {

                    List<ShiftItem> list = new ArrayList<>();
                    Map<String,Boolean> workingDayBooleanHashMap = new HashMap<>();
                    // lastindex is the output position of the latest header, and sectionQuantity
                    // counts the headers inserted so far, which pushes each later input index back
                    // by that many.
                    int lastindex = 0;
                    int sectionQuantity = 0;

                    for(int i = 0; i < workingDays.size(); i++)
                    {
                        String workingDay = workingDays.get(i).getWorkingDay();

                        Boolean used = workingDayBooleanHashMap.get(workingDay);

                        if(used == null)
                        {
                            // Example: days Mon, Mon, Tue give a Mon header at 0 and shifts at 1
                            // and 2, then at i = 2 the Tue header lands at 2 + 1 = 3 and its shift
                            // at 4.
                            lastindex = i + sectionQuantity;
                            workingDayBooleanHashMap.put(workingDay,Boolean.TRUE);

                            list.add(new ShiftItem(new ShiftBlueprint(workingDays.get(i)) , lastindex ,  true));
                            sectionQuantity += 1;
                        }

                        // Every input entry yields one shift row, carrying the position of the
                        // most recently inserted header.
                        list.add(new ShiftItem(new ShiftBlueprint(workingDays.get(i)) , lastindex ,  false));
                    }


                    // The whole list is emitted once, so doOnNext installs it in a single step
                    // before doOnCompleted refreshes the view.
                    subscriber.onNext(list);
                    subscriber.onCompleted();

                }).compose(RxTransformers.applySchedulers(Schedulers.newThread()))
                .doOnNext(shiftItems -> insertItems(shiftItems))
               .doOnCompleted(() -> notifyDataSetChanged());
    }

    final void insertItems(List<ShiftItem> shiftItems) {

        items = shiftItems;
    }

}
