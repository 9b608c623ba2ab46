/*
 * Custom RelativeLayout that renders one PendingSpedition card. Construction inflates
 * pending_spedition_view into itself and binds the child views with ButterKnife. setViewModel then
 * subscribes to the model's moove() stream and writes each emitted spedition's strings into the
 * text views. It also loads the status drawable through Picasso from an android.resource URI.
 */
package com.lordemex.moover.currentSpeditions.mooveView;

import android.content.ContentResolver;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;
import com.squareup.picasso.Picasso;

public class PendingSpeditionView  extends RelativeLayout implements IPendingSpeditionView{

    /**
     * These fields are package-private so the ButterKnife injector in this package can assign
     * them.
     */
    @InjectView(R.id.nameText) TextView name;
    @InjectView(R.id.addressText) TextView address;
    @InjectView(R.id.dateText) TextView date;
    @InjectView(R.id.timeText) TextView time;
    @InjectView(R.id.priceText) TextView earning;
    @InjectView(R.id.statusTextView) TextView status;
    @InjectView(R.id.booleanImage) ImageView statusImage;

    public PendingSpeditionView(Context context) {
        this(context, null);
    }

    public PendingSpeditionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init() runs once whichever constructor the
     * framework calls.
     */
    public PendingSpeditionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's views as children and returns this
        // layout, so injection searches its subtree.
        View v = inflate(getContext(), R.layout.pending_spedition_view, this);
        ButterKnife.inject(this, v);
    }

    @Override
    public void setViewModel(PenfingSpeditionViewModel viewModel) {
        // Every emission rebinds the whole card, so a stream that emits several times ends up
        // showing the last spedition.
        viewModel.moove().subscribe(this::bindSpeditionToView);
    }

    final void bindSpeditionToView(PendingSpedition spedition){
        name.setText(spedition.name());
        address.setText(spedition.address());
        date.setText(spedition.date());
        time.setText(spedition.time());
        earning.setText(spedition.earning());
        status.setText(spedition.status());
        // statusImage is a drawable id string, and Picasso loads it as a resource URI into the
        // image view.
        Picasso.with(getContext()).load(imageIdToUriString(spedition.statusImage())).into(statusImage);
    }

    private String imageIdToUriString(String imageId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        getContext().getPackageName() + "/" +
                        imageId;
    }

}
