/*
 * A RelativeLayout that inflates the shipping status layout into itself, binds its name, address,
 * time and notes text fields, and fills them from a view model. setViewModel subscribes to the
 * model's ShippingPhaseInfo observable, with schedulers applied through
 * RxTransformers.applySchedulers using a new-thread scheduler. Each emission is passed to
 * bindInfo, which writes the four fields. The fields must be bound in init before any emission
 * arrives.
 */
package com.lordemex.moover.shipping.views.card.status.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.shipping.views.card.status.model.ShippingPhaseInfo;
import com.lordemex.moover.shipping.views.card.status.viewmodel.ShippingPhaseInfoViewModel;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShippingPhaseInfoView extends RelativeLayout implements IShippingPhaseInfoView{

    public ShippingPhaseInfoView(Context context) {
        this(context, null);
    }

    public ShippingPhaseInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs once whether the view is created in
     * code or inflated from XML.
     */
    public ShippingPhaseInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.address)
    TextView address;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.notes)
    TextView notes;

    private void init() {
        // Passing this as the root attaches the inflated layout as children of this view, so the
        // ids looked up next are found under it.
        View shippingStatusView = inflate(getContext(), R.layout.shipping_status_view, this);
        // Injection must follow inflation; run earlier, the required views would not exist and
        // binding would fail.
        ButterKnife.inject(this,shippingStatusView);
    }

    @Override
    public void setViewModel(ShippingPhaseInfoViewModel shippingInfoViewModel){
        // Every emitted ShippingPhaseInfo is bound in turn, so a later emission overwrites the
        // text written by an earlier one.
        shippingInfoViewModel.getShippingInfo().compose(RxTransformers.<ShippingPhaseInfo>applySchedulers(Schedulers.newThread()))
                .subscribe(new Action1<ShippingPhaseInfo>() {
                    @Override
                    public void call(ShippingPhaseInfo shippingPhaseInfo) {
                        bindInfo(shippingPhaseInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed fetch leaves the currently shown values in place.
                    }
                });
    }

    void bindInfo(ShippingPhaseInfo shippingPhaseInfo){

        String noteText = shippingPhaseInfo.notes();
        // An empty notes string hides the notes view with GONE, which also frees its layout space.
        // Any other value makes it visible again, undoing a hide left by an earlier empty value,
        // and then sets its text.
        if (noteText.equals("")) {
            notes.setVisibility(GONE);
        } else{
            notes.setVisibility(VISIBLE);
            notes.setText(noteText);
        }
        name.setText(shippingPhaseInfo.name());
        address.setText(shippingPhaseInfo.address());
        time.setText(shippingPhaseInfo.time());

    }

}
