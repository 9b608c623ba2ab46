/*
 * Custom list widget that shows a view model's mooves with loading, empty and error states.
 * setViewModel builds a fresh adapter, wraps it in a states adapter, subscribes to the view
 * model's mooves and routes row clicks back to the view model. The subscription lives only while
 * the view is attached. Detaching cancels it, and reattaching calls setViewModel again with the
 * stored view model, which rebuilds the list from scratch.
 */
package com.lordemex.moover.idleSpeditions.currentMoovesList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.customViews.statefulRecyclerView.ErrorListView;
import com.lordemex.moover.customViews.statefulRecyclerView.LoadingListView;
import com.lordemex.moover.customViews.statefulRecyclerView.StateAdapterSubscriber;
import com.rockerhieu.rvadapter.states.StatesRecyclerViewAdapter;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.widget.TwoWayView;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class IdleMoovesListView extends RelativeLayout implements IIdleMoovesList {

    @InjectView(R.id.mooves_list)
    TwoWayView speditionsList;

    private IdleMoovesAdapter adapter;
    private IIdleMoovesViewModel viewModel;
    /**
     * Null means no live stream; onAttachedToWindow uses that to decide whether to resubscribe.
     */
    private Subscription subscription;

    public IdleMoovesListView(Context context) {
        this(context, null);
    }

    public IdleMoovesListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdleMoovesListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        // Inflates the list layout with this view as parent and binds speditionsList from it, so
        // the field is set as soon as any constructor returns.
        ButterKnife.inject(this, inflate(getContext(), R.layout.pending_speditions_list, this));
    }

    @Override
    public void setViewModel(IIdleMoovesViewModel viewModel) {
        // Cancels the previous stream so it can no longer insert into the adapter being replaced.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        this.viewModel = viewModel;

        // A fresh adapter on each call drops mooves from an earlier subscription, and the list
        // fills again from the new stream.
        adapter = new IdleMoovesAdapter(getContext());


        StatesRecyclerViewAdapter statesRecyclerViewAdapter = new StatesRecyclerViewAdapter(adapter,
                new LoadingListView(getContext()), new EmptyListView(getContext()),
                new ErrorListView(getContext()));

        // start in the loading state
        statesRecyclerViewAdapter.setState(StatesRecyclerViewAdapter.STATE_LOADING);
        speditionsList.setAdapter(statesRecyclerViewAdapter);
        // Scheduling comes from RxTransformers.applySchedulers with a new thread.
        // Each moove is inserted at the top; the empty check uses the inner adapter, so the states
        // adapter shows EmptyListView only when no moove arrived.
        subscription = viewModel.mooves()
                .compose(RxTransformers.applySchedulers(Schedulers.newThread()))
                .subscribe(new StateAdapterSubscriber<>(adapter::insertMoove,
                (Throwable throwable) -> {throwable.printStackTrace();},
                () -> adapter.getItemCount() == 0,
                statesRecyclerViewAdapter));

        ItemClickSupport.addTo(speditionsList).setOnItemClickListener((parent, view, position, id) -> {
                    // While a loading, empty or error row is shown, the clicked position has no
                    // inner item behind it, and getMooveAt would throw without this check.
                    if (position < adapter.getItemCount()) {
                        viewModel.openMoove(adapter.getMooveAt(position));
                    }
                }
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resubscribes only after a detach has cleared the subscription; on an attach before any
        // view model is set, nothing happens.
        if (subscription == null && viewModel != null) {
            setViewModel(viewModel);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (subscription != null) {
            subscription.unsubscribe();
            // Nulling the field is what lets onAttachedToWindow resubscribe later.
            subscription = null;
        }
        super.onDetachedFromWindow();
    }
}
