/*
 * Shows a user's weekly shifts in a sectioned RecyclerView, wrapped in a state adapter that
 * switches between loading, empty, error and content views. Setting a view model rebuilds the
 * adapter and subscribes to the model's shift stream, which feeds each emitted list into the
 * adapter through setShifts. The subscription follows the window: detaching cancels it, and
 * reattaching with a stored view model starts it again.
 */
package com.lordemex.moover.shifts.view.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;
import com.lordemex.moover.RxBinderUtil;
import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.customViews.statefulRecyclerView.ErrorListView;
import com.lordemex.moover.customViews.statefulRecyclerView.LoadingListView;
import com.lordemex.moover.customViews.statefulRecyclerView.StateAdapterSubscriber;
import com.lordemex.moover.customViews.statefulRecyclerView.empty.EmptyShiftListView;
import com.lordemex.moover.shifts.domain.booking.model.ShiftBlueprint;
import com.lordemex.moover.shifts.view.list.adapters.WeeklyShiftAdapter;
import com.lordemex.moover.shifts.view.list.holders.ShiftItem;
import com.lordemex.moover.shifts.view.list.viewModels.ShiftsViewModel;
import com.rockerhieu.rvadapter.states.StatesRecyclerViewAdapter;
import com.tonicartos.superslim.LayoutManager;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class WeeklyShiftView extends RelativeLayout {

    @InjectView(R.id.working_days_list)
    RecyclerView recyclerView;
    private final RxBinderUtil rxBinderUtil = new RxBinderUtil(this);
    private ShiftsViewModel viewModel;
    private WeeklyShiftAdapter adapter;
    private Subscription subscription;

    public WeeklyShiftView(Context context) {
        super(context);
        init();
    }

    public WeeklyShiftView(Context context,
                           AttributeSet attrs) {
        super(context,
              attrs);
        init();
    }

    public WeeklyShiftView(Context context,
                           AttributeSet attrs,
                           int defStyleAttr) {
        super(context,
              attrs,
              defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WeeklyShiftView(Context context,
                           AttributeSet attrs,
                           int defStyleAttr,
                           int defStyleRes) {
        super(context,
              attrs,
              defStyleAttr,
              defStyleRes);
        init();
    }

    /**
     * Every constructor ends here. The layout is inflated into this view and bound first, because
     * recyclerView stays null until the injection runs and only then can it take a layout manager.
     */
    private void init() {

        ButterKnife.inject(this,
                           inflate(getContext(),
                                   R.layout.working_days_view,
                                   this));
        recyclerView.setLayoutManager(new LayoutManager(getContext()));
    }

    /**
     * Safe to call again. The earlier subscription is cancelled first so a stale stream stops
     * feeding items, and a new adapter replaces the old one instead of adding shifts to it.
     */
    public void setViewModel(@NonNull ShiftsViewModel viewModel) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        this.viewModel = viewModel;
        adapter = new WeeklyShiftAdapter(viewModel.getUser(),
                                         getContext());

        // Wraps the shift adapter so the list can show a loading, empty or error view in place of
        // items.
        StatesRecyclerViewAdapter stateAdapter = new StatesRecyclerViewAdapter(adapter,
                                                                               new LoadingListView(getContext()),
                                                                               new EmptyShiftListView(getContext()),
                                                                               new ErrorListView(getContext()));
        // start in the loading state
        stateAdapter.setState(StatesRecyclerViewAdapter.STATE_LOADING);

        recyclerView.setAdapter(stateAdapter);

        // Shift lists are fetched with a new-thread scheduler and each list is added to the
        // adapter. The subscriber also receives the state adapter and a check that is true when
        // the adapter holds zero items.
        subscription = viewModel.getShifts()
                 .compose(RxTransformers.applySchedulers(Schedulers.newThread()))
                 .flatMap(shifts -> setShifts(shifts))
                 .subscribe(new StateAdapterSubscriber<>(shiftItems -> {
                 },
                                                       throwable -> throwable.printStackTrace(),
                                                       () -> 0 == adapter.getItemCount(),
                                                       stateAdapter));
    }

    public Observable<List<ShiftItem>> setShifts(List<ShiftBlueprint> workingDays) {
        return adapter.addShifts(workingDays);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resubscribes only after a detach has cleared the subscription and a view model was set
        // earlier. This rebuilds the adapter, so the list reloads from the loading state.
        if (subscription == null && viewModel != null) {
            setViewModel(viewModel);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Setting the field to null after cancelling tells the next attach that it must subscribe
        // again.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDetachedFromWindow();
    }
}
