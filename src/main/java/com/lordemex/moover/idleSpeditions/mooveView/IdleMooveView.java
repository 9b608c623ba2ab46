/*
 * Custom row layout that shows one idle moove. Every constructor chains to the three-argument one,
 * which inflates the layout into this view and injects the text fields. setViewModel then
 * subscribes to the model's stream and writes each emitted moove's strings into those fields.
 */
package com.lordemex.moover.idleSpeditions.mooveView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;

public class IdleMooveView extends RelativeLayout implements IIdleMooveView {

    @InjectView(R.id.nameText)
    TextView name;
    @InjectView(R.id.addressText)
    TextView address;
    @InjectView(R.id.dateText)
    TextView date;
    @InjectView(R.id.timeText)
    TextView time;
    @InjectView(R.id.priceText)
    TextView earning;
    @InjectView(R.id.userName)
    TextView userName;

    public IdleMooveView(Context context) {
        this(context, null);
    }

    public IdleMooveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdleMooveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Passing this as root attaches the layout to this RelativeLayout, so the returned view is
        // this and injection finds the ids inside it.
        View view = inflate(getContext(), R.layout.idle_moove_view, this);
        ButterKnife.inject(this, view);
    }

    @Override
    public void setViewModel(IdleMooveViewModel viewModel) {
        // Each emission rebinds all six fields; InMemoryPendingSpeditionVM emits exactly once.
        viewModel.moove().subscribe(moove -> bindSpeditionToView(moove));
    }

    /**
     * Relies on init() having injected the fields; the sender goes to name and the consignee to
     * userName.
     */
    void bindSpeditionToView(IIdleMoove moove) {
        name.setText(moove.senderName());
        userName.setText(moove.consigneeName());
        address.setText(moove.address());
        date.setText(moove.date());
        time.setText(moove.time());
        earning.setText(moove.earning());
    }
}
