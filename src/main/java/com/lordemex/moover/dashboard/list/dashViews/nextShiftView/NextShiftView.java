/*
 * Card that shows the next booked shift. Construction inflates dash_shift_view into the card and
 * injects its child views. setViewModel subscribes to the view model's model stream and fills the
 * header, date and time texts from each NextShiftModel. Taps on the inner card go to reactToTap,
 * which forwards them to the stored view model, so setViewModel must run before any tap or
 * viewModel is null.
 */
package com.lordemex.moover.dashboard.list.dashViews.nextShiftView;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NextShiftView extends CardView {

    @InjectView(R.id.card_view)
    CardView card;

    @InjectView(R.id.date)
    TextView date;

    @InjectView(R.id.time)
    TextView time;

    @InjectView(R.id.header_text)
    TextView header;

    private NextShiftViewModel viewModel;

    public NextShiftView(Context context) {
        this(context, null);
    }

    public NextShiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public NextShiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Passing this as root attaches the layout as children, so the injected ids are found
        // below this card.
        ButterKnife.inject(this, inflate(getContext(), R.layout.dash_shift_view, this));
    }

    public void setViewModel(NextShiftViewModel viewModel) {
        this.viewModel = viewModel;
        // The subscription is not stored; it lasts until the stream completes or fails, and each
        // call opens a new one.
        viewModel.model()
                .compose(RxTransformers.<NextShiftModel>applySchedulers(Schedulers.newThread()))
                .subscribe(new Action1<NextShiftModel>() {
                    @Override
                    public void call(NextShiftModel nextShiftModel) {
                        header.setText(nextShiftModel.header());
                        date.setText(nextShiftModel.date());
                        time.setText(nextShiftModel.time());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, so after a failure the texts keep whatever they
                        // showed before.
                        Log.e("NextShiftView", "Could not load the next shift", throwable);
                    }
                });
    }

    @OnClick(R.id.card_view)
    public void reactToTap() {
        viewModel.tap();
    }
}
