/*
 * Screen that lays out a moves list, fills it from a view model's stream and forwards row clicks
 * back to it. Each setViewModel call drops the old subscription, builds a new adapter wrapped in a
 * loading/empty/error states adapter, and subscribes. Detaching from the window ends the
 * subscription, and reattaching runs setViewModel again with the stored model, so items are
 * reloaded into a fresh adapter.
 */
package com.lordemex.moover.currentSpeditions.currentMoovesList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.currentSpeditions.mooveView.PendingSpedition;
import com.lordemex.moover.customViews.statefulRecyclerView.ErrorListView;
import com.lordemex.moover.customViews.statefulRecyclerView.LoadingListView;
import com.lordemex.moover.customViews.statefulRecyclerView.StateAdapterSubscriber;
import com.rockerhieu.rvadapter.states.StatesRecyclerViewAdapter;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.widget.TwoWayView;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PendingSpeditionsView extends RelativeLayout implements PendingSpeditionsList {
    @InjectView(R.id.mooves_list) TwoWayView speditionsList;
    private PendingSpeditionsAdapter adapter;
    private CurrentMoovesViewModel viewModel;
    private Subscription subscription;

    public PendingSpeditionsView(Context context) {
        this(context, null);
    }

    public PendingSpeditionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PendingSpeditionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates the layout into this view as its parent and then binds the list field, so
        // speditionsList is set before any setViewModel call.
        ButterKnife.inject(this, inflate(getContext(), R.layout.pending_speditions_list, this));
    }

    @Override
    public void setViewModel(CurrentMoovesViewModel source) {
        // Ending the earlier stream first keeps an old subscription from inserting into an adapter
        // that is about to be replaced.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        viewModel = source;
        adapter = new PendingSpeditionsAdapter(getContext());
        Action1<PendingSpedition> inserter = adapter::insertMoove;
        StatesRecyclerViewAdapter statesAdapter = new StatesRecyclerViewAdapter(adapter, new LoadingListView(getContext()), new EmptyListView(getContext()), new ErrorListView(getContext()));
        // Loading is shown from the start; the subscriber below is handed the states adapter along
        // with an emptiness check on the inner adapter.
        statesAdapter.setState(StatesRecyclerViewAdapter.STATE_LOADING);
        speditionsList.setAdapter(statesAdapter);
        subscription = source.mooves()
                .compose(RxTransformers.applySchedulers(Schedulers.newThread()))
                .subscribe(new StateAdapterSubscriber<>(inserter, throwable -> throwable.printStackTrace(), () -> adapter.getItemCount() == 0, statesAdapter));
        ItemClickSupport.addTo(speditionsList).setOnItemClickListener((parent, child, position, id) -> {
            // Positions come from the list, which shows the states adapter, so only positions
            // inside the inner adapter's items are passed on to openMoove.
            if (position < adapter.getItemCount()) {
                source.openMoove(adapter.getMooveAt(position));
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The subscription is only null here after a detach, or before any model was set; the
        // model check skips the second case.
        if (viewModel != null && subscription == null) {
            setViewModel(viewModel);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nulling the field is what lets onAttachedToWindow know it must subscribe again.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDetachedFromWindow();
    }
}
