/*
 * Card showing the current shift: setViewModel subscribes to the view model's model stream and
 * writes each emitted header and time into the two injected TextViews, logging any error instead.
 * A click on card_view calls tap() on the view model.
 */
package com.lordemex.moover.dashboard.list.dashViews.currentShift;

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

import rx.schedulers.Schedulers;

public class CurrentShiftView extends CardView {

    @InjectView(R.id.header_text)
    TextView header;
    @InjectView(R.id.time)
    TextView time;

    private CurrentShiftViewModel viewModel;

    public CurrentShiftView(Context context) {
        this(context, null);
    }

    public CurrentShiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrentShiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflating into this card before injection means header_text, time and card_view exist
        // when ButterKnife looks them up.
        ButterKnife.inject(this, inflate(getContext(), R.layout.current_shift_dash_view, this));
    }

    public void setViewModel(CurrentShiftViewModel viewModel) {
        this.viewModel = viewModel;
        // Scheduling is handed to RxTransformers with a new-thread scheduler; the text updates in
        // the callback rely on the thread that transformer delivers on.
        viewModel.model()
                .compose(RxTransformers.applySchedulers(Schedulers.newThread()))
                .subscribe((model) -> {
                    header.setText(model.header());
                    time.setText(model.time());
                }, (err) -> {
                    Log.e("CurrentShiftView", "Could not load the current shift", err);
                });

    }


    @OnClick(R.id.card_view)
    public void reactToTap() {
        viewModel.tap();
    }
}
