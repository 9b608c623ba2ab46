/*
 * Custom layout that inflates a resume list, binds a TwoWayView and fills it from an
 * IResumeListViewModel's resume stream. setViewModel wraps a fresh ResumeAdapter in a
 * StatesRecyclerViewAdapter with loading, empty and error views, starts in the loading state, and
 * subscribes so that each arriving resume is appended. The subscription is the shared state:
 * detaching cancels and clears it. Attaching with a view model but no subscription runs
 * setViewModel again, which rebuilds the adapter and fetches anew.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list;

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
import com.lordemex.moover.customViews.statefulRecyclerView.empty.EmptyMetricListView;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.model.Resume;
import com.rockerhieu.rvadapter.states.StatesRecyclerViewAdapter;

import org.lucasr.twowayview.widget.TwoWayView;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class ResumeListView extends RelativeLayout implements IResumeListView
{
    @InjectView(R.id.resume_list) TwoWayView twoWayView;

    private IResumeListViewModel viewModel;
    /**
     * Null before the first setViewModel and after a detach that cancelled a live stream.
     */
    private Subscription subscription;

    public ResumeListView(Context context) {
        super(context);
        init();
    }

    public ResumeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResumeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ResumeListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init()
    {
        // Inflates into this layout as the parent and then binds the twoWayView field, so every
        // constructor leaves it set before setViewModel uses it.
        ButterKnife.inject(this, inflate(getContext(), R.layout.resume_list, this));

    }

    @Override
    public void setViewModel(IResumeListViewModel vm)
    {
        // Cancels the previous stream so that it stops feeding an adapter that is about to be
        // replaced.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        viewModel = vm;
        ResumeAdapter adapter = new ResumeAdapter(getContext());
        StatesRecyclerViewAdapter stateAdapter = new StatesRecyclerViewAdapter
                (
                        adapter,
                        new LoadingListView(getContext()),
                        new EmptyMetricListView(getContext()),
                        new ErrorListView(getContext())
                );

        // The loading view shows until the subscriber reports data, emptiness or an error.
        stateAdapter.setState(StatesRecyclerViewAdapter.STATE_LOADING);
        twoWayView.setAdapter(stateAdapter);
        // Each resume is inserted into the adapter and errors are only printed. The third lambda
        // lets the subscriber check whether the adapter is still empty, and the state adapter is
        // passed alongside it.
        subscription = vm.resumes()
                .compose(RxTransformers.applySchedulers(Schedulers.newThread()))
                .subscribe(new StateAdapterSubscriber
                        (
                                resume -> adapter.insertResume( (Resume) resume),
                                throwable -> ( (Throwable) throwable).printStackTrace(),
                                () -> adapter.getItemCount() == 0,
                                stateAdapter
                        ));
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (subscription == null && viewModel != null) {
            setViewModel(viewModel);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // A stream that has already ended leaves the field set, so a later attach does not fetch
        // again.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDetachedFromWindow();
    }
}
