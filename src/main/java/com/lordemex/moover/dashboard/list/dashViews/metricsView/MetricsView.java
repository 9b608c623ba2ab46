/*
 * Card that shows a metric's earning, mooves, km and period. Every constructor ends in init, which
 * inflates dash_metrics_view into this card and binds its child views; setViewModel then
 * subscribes to the model's Metric stream and writes each emission into the four text views.
 * Clicks on the inner card_view call onCardClick, which forwards them to the model's tap.
 */
package com.lordemex.moover.dashboard.list.dashViews.metricsView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;

import rx.schedulers.Schedulers;

/**
 * A custom view that presents the user with his metrics.
 */
public class MetricsView extends CardView {

    @InjectView(R.id.km)
    TextView km;
    @InjectView(R.id.earning)
    TextView earning;
    @InjectView(R.id.mooves)
    TextView mooves;
    @InjectView(R.id.period)
    TextView period;
    @InjectView(R.id.card_view)
    CardView card;
    private MetricsViewModel model;

    public MetricsView(Context context) {
        this(context, null);
    }

    public MetricsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MetricsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // With this card as root, inflate attaches the layout and returns the card itself, so
        // injection searches the card's own children.
        View view = inflate(getContext(), R.layout.dash_metrics_view, this);
        ButterKnife.inject(this, view);
    }

    @OnClick(R.id.card_view)
    public void onCardClick() {
        // model is assigned only in setViewModel, so that call must come before the card can be
        // tapped.
        model.tap();
    }

    public void setViewModel(@NonNull MetricsViewModel model) {
        this.model = model;
        // Errors are only logged, so a failed load leaves the text views as they were.
        this.model.model()
                .compose(RxTransformers.applySchedulers(Schedulers.newThread()))
                .subscribe(metric -> {
                    earning.setText(metric.earning());
                    mooves.setText(metric.mooves());
                    km.setText(metric.km());
                    period.setText(metric.period());
                }, err -> Log.e("MetricsView", "Could not load the metrics", err));
    }
}
