/*
 * A compound layout that inflates its own children when it is constructed. Once it is given a view
 * model, it subscribes to the model's ShippingInfo stream and writes each emission into seven text
 * fields. All constructors chain to the three-argument one, so injection happens once whichever
 * constructor is used. An empty note hides the notes field. Load errors are only logged, and the
 * text already shown stays in place.
 */
package com.lordemex.moover.shipping.views.card.info.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.shipping.views.card.info.model.ShippingInfo;
import com.lordemex.moover.shipping.views.card.info.viewmodel.ShippingGlobalInfoViewModel;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Shows info about pickup and delivery including eventual remarks
 */
public class ShippingInfoView extends RelativeLayout implements IShippingInfoView {

    @InjectView(R.id.notes)
    TextView notes;
    @InjectView(R.id.senderName)
    TextView senderName;
    @InjectView(R.id.senderAddress)
    TextView senderAddress;
    @InjectView(R.id.senderTime)
    TextView senderTime;
    @InjectView(R.id.consigneeName)
    TextView consigneeName;
    @InjectView(R.id.consigneeAddress)
    TextView consigneeAddress;
    @InjectView(R.id.consigneeTime)
    TextView consigneeTime;

    public ShippingInfoView(Context context) {
        this(context, null);
    }

    public ShippingInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both code-built and XML-inflated instances end up here, so init runs for every instance.
     */
    public ShippingInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Because this is passed as the root, inflate attaches the layout's children to this
        // RelativeLayout and returns this, so injection searches the newly added children.
        ButterKnife.inject(this, inflate(getContext(), R.layout.shipping_info_view, this));
    }

    @Override
    public void setViewModel(ShippingGlobalInfoViewModel viewModel) {
        // Each emission rebinds every field, so a newly emitted shipping replaces all the values
        // on screen.
        viewModel.getShippingInfo()
                .compose(RxTransformers.<ShippingInfo>applySchedulers(Schedulers.newThread()))
                .subscribe(new Action1<ShippingInfo>() {
                    @Override
                    public void call(ShippingInfo shippingInfo) {
                        bindInfo(shippingInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // By the Rx contract an error ends the stream, so after this no more
                        // shipping updates reach the view.
                        Log.e("ShippingInfoView", "Unable to load shipping info", throwable);
                    }
                });
    }

    void bindInfo(ShippingInfo info) {
        String noteText = info.getNotes();
        // Only the exact empty string hides the notes, so whitespace-only notes are still shown. A
        // null note throws here, because equals is called on it.
        if (noteText.equals("")) {
            notes.setVisibility(GONE);
        } else {
            notes.setText(noteText);
            // Setting VISIBLE again is needed because an earlier empty note may have set the field
            // to GONE.
            notes.setVisibility(VISIBLE);
        }
        senderName.setText(info.getSenderName());
        senderAddress.setText(info.getSenderAddress());
        senderTime.setText(info.getSenderTime());
        consigneeName.setText(info.getConsigneeName());
        consigneeAddress.setText(info.getConsigneeAddress());
        consigneeTime.setText(info.getConsigneeTime());
    }
}
