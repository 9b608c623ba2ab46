/*
 * A compound view that inflates call_view into itself and keeps its five text fields. setViewModel
 * routes the accept and decline buttons to the model's actions. It then subscribes to the model's
 * call stream, copying sender, both addresses, collection time and price into the fields.
 */
package com.lordemex.moover.speditionCall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordemex.model.Spedition;
import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.speditionCall.viewModel.ICallViewModel;

import rx.schedulers.Schedulers;

/**
 * Shows the called spedition with its accept and decline buttons.
 */
public class CallView extends RelativeLayout {

    private TextView sender;
    private TextView address;
    private TextView destination;
    private TextView time;
    private TextView price;

    public CallView(Context context) {
        this(context, null);
    }

    public CallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this layout, so the findViewById calls below find its children.
        inflate(context, R.layout.call_view, this);
        sender = (TextView) findViewById(R.id.call_sender);
        address = (TextView) findViewById(R.id.call_address);
        destination = (TextView) findViewById(R.id.call_destination);
        time = (TextView) findViewById(R.id.call_time);
        price = (TextView) findViewById(R.id.call_price);
    }

    public void setViewModel(ICallViewModel<Spedition> viewModel) {
        // The lambdas capture this viewModel, so each click forwards to it; calling setViewModel
        // again replaces both listeners.
        findViewById(R.id.call_accept).setOnClickListener(v -> viewModel.acceptCall());
        findViewById(R.id.call_decline).setOnClickListener(v -> viewModel.declineCall());
        viewModel.call()
                .compose(RxTransformers.<Spedition>applySchedulers(Schedulers.newThread()))
                .subscribe(spedition -> {
                    // All five fields are filled from one emitted Spedition; an error is only
                    // printed, and the fields keep their previous text.
                    sender.setText(spedition.getSenderName());
                    address.setText(spedition.getSenderAddress());
                    destination.setText(spedition.getConsigneeAddress());
                    time.setText(spedition.getCollectionTime());
                    price.setText(spedition.getPriceString());
                }, Throwable::printStackTrace);
    }
}
