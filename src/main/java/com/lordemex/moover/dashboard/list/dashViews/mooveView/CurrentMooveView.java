/*
 * Card for the user's current moove. Each constructor chains down to the three-argument one, whose
 * init inflates moove_dash_view into this card and binds its children. setViewModel subscribes to
 * the model's CurrentMooveModel stream and writes name, address, time and status from each
 * emission. Taps on the inner card_view go through reactToTap to the view model's tap.
 */
package com.lordemex.moover.dashboard.list.dashViews.mooveView;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CurrentMooveView extends CardView {

    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.address)
    TextView address;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.status)
    TextView status;
    @InjectView(R.id.header_text)
    TextView header;
    @InjectView(R.id.card_view)
    CardView card;

    private MooveViewModel viewModel;

    public CurrentMooveView(Context context) {
        this(context, null);
    }

    public CurrentMooveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrentMooveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs on every constructor path, including inflation from XML through the two-argument
        // constructor.
        init();
    }

    private void init() {
        View v = inflate(getContext(), R.layout.moove_dash_view, this);
        ButterKnife.inject(this, v);
    }

    @OnClick(R.id.card_view)
    public void reactToTap() {
        // setViewModel must run before the first tap, since viewModel is assigned nowhere else.
        this.viewModel.tap();
    }

    public void setViewModel(MooveViewModel viewModel) {
        this.viewModel = viewModel;
        // Errors are swallowed, so a failed or empty model leaves the card's text unchanged.
        this.viewModel.model()
                .compose(RxTransformers.applySchedulers(Schedulers.newThread()))
                .subscribe(new Action1<CurrentMooveModel>() {
                @Override
                public void call(CurrentMooveModel moove) {
                    name.setText(moove.name());
                    address.setText(moove.address());
                    time.setText(moove.time());
                    status.setText(moove.status());
                }
            }, throwable -> {
                // errors are ignored
            });
    }
}
