/*
 * Shows one shipment in a panel: name, address, date, time, status and price text, a tinted action
 * image, an item list and three action buttons. The setters of the four implemented view
 * interfaces each write one widget. Callers resize the header with collapseHeader and
 * expandHeader, and scale its widgets with animateViews. Button taps go to an OnActionClick that
 * the host supplies through setOnActionClick. View fields exist only after onCreateView, so every
 * setter and animation call needs the view created first. The fragment stays registered with the
 * default EventBus until onDestroy.
 */
package com.lordemex.moover.shipping.old;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.mrengineer13.snackbar.SnackBar;
import com.lordemex.model.Item;
import com.lordemex.moover.R;
import com.lordemex.moover.events.MapReadyEvent;
import com.lordemex.moover.shipping.old.mvp.Presenters.composedPresenters.SpeditionCompositePresenter;
import com.lordemex.moover.shipping.old.mvp.Views.FabView;
import com.lordemex.moover.shipping.old.mvp.Views.ShoppingListView;
import com.lordemex.moover.shipping.old.mvp.Views.SingleSpeditionPointView;
import com.lordemex.moover.shipping.old.mvp.Views.SpeditionView;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.lucasr.twowayview.widget.TwoWayView;

public class SlidingPanelFragment extends Fragment implements FabView, ShoppingListView,
        SingleSpeditionPointView, SpeditionView {

    @InjectView(R.id.fabView)
    ImageView fabView;
    @InjectView(R.id.nameTextView)
    TextView nameTextView;
    @InjectView(R.id.addressTextView)
    TextView addressTextView;
    @InjectView(R.id.calendarImageView)
    ImageView calendarImageView;
    @InjectView(R.id.dateTextView)
    TextView dateTextView;
    @InjectView(R.id.timeTextView)
    TextView timeTextView;
    @InjectView(R.id.timeImageView)
    ImageView timeImageView;
    @InjectView(R.id.remainingTimeTextView)
    TextView remainingTimeTextView;
    @InjectView(R.id.priceTextView)
    TextView priceTextView;
    @InjectView(R.id.buttonsLinearLayout)
    LinearLayout buttons;
    @InjectView(R.id.contact)
    ImageButton contact;
    @InjectView(R.id.directions)
    ImageButton directions;
    @InjectView(R.id.support)
    ImageButton support;
    @InjectView(R.id.listRelativeLayout)
    RelativeLayout listRelativeLayout;
    @InjectView(R.id.item_recycler_view)
    TwoWayView mRecyclerView;
    @InjectView(R.id.headerRelativeLayout)
    RelativeLayout mHeader;
    @InjectView(R.id.headerView)
    RelativeLayout mHeaderView;

    /**
     * Header height saved by the last collapse and used as the target by expandHeader; it is 0
     * until collapseHeader has run.
     */
    private int mHeaderViewHeight;
    private SpeditionCompositePresenter mSpeditionCompositePresenter;
    private String mSpeditionId;
    /**
     * Step of the fab click sequence: 0 before the collection tap, 1 after it, and 2 after the
     * delivery tap, from which point clicks do nothing.
     */
    private int fabPost = 0;
    private OnActionClick onActionClick;

    /**
     * Stores the id under the key "id", the key onCreateView reads. Unlike constructor parameters,
     * fragment arguments survive recreation by the system.
     */
    public static SlidingPanelFragment newInstance(String speditionId) {
        SlidingPanelFragment fragment = new SlidingPanelFragment();
        Bundle args = new Bundle();
        args.putString("id", speditionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_sliding_panel, container, false);
        ButterKnife.inject(this, v);
        // Registers when the view is created unless already registered. The matching unregister runs only in onDestroy.
        registerToEventBus();
        Bundle args = getArguments();
        // Without arguments, mSpeditionId keeps its previous value, which is null on first
        // creation.
        if (args != null) {
            mSpeditionId = args.getString("id");
        }
        // Changes the inflated layout params in place before the first layout, so the list
        // container sizes to its content.
        listRelativeLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        return v;
    }

    @Override
    public void onDestroy() {
        unRegisterFromEventBus();
        super.onDestroy();
    }

    @Override
    public void setPrice(String price) {
        priceTextView.setText(price);

    }

    @Override
    public void setDate(String date) {
        dateTextView.setText(date);
    }

    @Override
    public void setTime(String time) {
        timeTextView.setText(time);
    }

    @Override
    public void setNotes(String notes) {
    }

    @Override
    public void setName(String name) {
        nameTextView.setText(name);
    }

    @Override
    public void setAddress(String address) {
        addressTextView.setText(address);
    }

    @Override
    public void setStatus(String status) {
        remainingTimeTextView.setText(status);
    }

    /**
     * isAdded guards getResources, which throws when the fragment is not attached. While detached,
     * the call does nothing.
     */
    private void setFabTintedImage(Drawable img) {
        if (isAdded()) {
            // SRC_ATOP paints the green only over the drawable's opaque pixels, so the icon keeps
            // its shape.
            img.setColorFilter(getResources().getColor(R.color.lordemex_green), PorterDuff.Mode.SRC_ATOP);
            fabView.setImageDrawable(img);
        }

    }

    @Override
    public void setItems(List<com.lordemex.model.Item> items) {
        // Stretches the list to fill its parent, then builds a new ItemAdapter around the given
        // list on every call.
        mRecyclerView.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
        mRecyclerView.setAdapter(new ItemAdapter(items));
    }

    /**
     * Both getters return the current laid-out height, which is 0 before the first layout pass.
     */
    public int getHeaderHeight() {
        return mHeader.getHeight();
    }

    public int getHeaderViewHeight() {
        return mHeaderView.getHeight();
    }

    /**
     * Changes the fab's existing params in place without reapplying them, so the change shows at
     * the next layout. Each call subtracts again: two calls with 56 lower the margin by 112.
     */
    public void setFabMargins(int toolbarHeight) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fabView.getLayoutParams();
        params.bottomMargin -= toolbarHeight;
    }

    /**
     * Animates back to the height saved by the last collapse. Before any collapse that value is 0,
     * so the header shrinks to nothing.
     */
    public void expandHeader() {
        expand(mHeader, mHeaderViewHeight);

    }

    /**
     * A 300 px header collapsed to 80 animates from 300 to 80, and a later expandHeader animates
     * from 80 back to 300.
     */
    public void collapseHeader(int height) {
        collapse(mHeader, height);

    }

    public void prepareToAnimate() {

    }

    private void collapse(View v, int collapseHeight) {
        // The height must be read before the animation starts. A second collapse overwrites the
        // saved value with the already collapsed height, for example 80.
        mHeaderViewHeight = v.getHeight();
        slideAnimator(v, v.getHeight(), collapseHeight).start();
    }

    private void expand(View v, int height) {
        v.setVisibility(View.VISIBLE);
        slideAnimator(v, v.getHeight(), height).start();
    }

    private ValueAnimator slideAnimator(final View v, int start, int end) {

        // ofInt interpolates whole pixel heights from start to end over the animator's default
        // duration.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (int) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                // Writing the height and calling setLayoutParams requests a relayout on every
                // animation frame.
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Scales the header widgets around their centres: 1 keeps full size, 0.5 halves them and 0
     * shrinks them to nothing. The buttons and the item list are not scaled.
     */
    public void animateViews(float invOffset) {
        ViewHelper.setScaleY(fabView, invOffset);
        ViewHelper.setScaleX(fabView, invOffset);
        ViewHelper.setScaleY(nameTextView, invOffset);
        ViewHelper.setScaleX(nameTextView, invOffset);
        ViewHelper.setScaleY(addressTextView, invOffset);
        ViewHelper.setScaleX(addressTextView, invOffset);
        ViewHelper.setScaleY(calendarImageView, invOffset);
        ViewHelper.setScaleX(calendarImageView, invOffset);
        ViewHelper.setScaleY(dateTextView, invOffset);
        ViewHelper.setScaleX(dateTextView, invOffset);
        ViewHelper.setScaleY(timeTextView, invOffset);
        ViewHelper.setScaleX(timeTextView, invOffset);
        ViewHelper.setScaleY(priceTextView, invOffset);
        ViewHelper.setScaleX(priceTextView, invOffset);
        ViewHelper.setScaleY(timeImageView, invOffset);
        ViewHelper.setScaleX(timeImageView, invOffset);
        ViewHelper.setScaleY(remainingTimeTextView, invOffset);
        ViewHelper.setScaleX(remainingTimeTextView, invOffset);
    }


    private void registerToEventBus() {
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice, for example when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegisterFromEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MapReadyEvent mapReadyEvent) {
    }


    @Override
    public void setFabImage(Drawable image) {
        setFabTintedImage(image);
    }


    @Override
    public void setClickListener(View.OnClickListener listener) {
        // Replaces any listener set earlier on the fab image.
        fabView.setOnClickListener(listener);
    }

    //On Fab Clicked
    View.OnClickListener fabListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (fabPost) {
                case 0:
                    Drawable img = getResources().getDrawable(R.drawable.ic_package_up_black_24dp);
                    setFabTintedImage(img);
                    remainingTimeTextView.setText("In prelievo");
                    // PERMANENT_SNACK keeps the message on screen until it is dismissed through
                    // its OK action.
                    new SnackBar.Builder(getActivity()).withDuration(SnackBar.PERMANENT_SNACK).withMessageId(R.string.spedition_collection)
                            .withActionMessage("OK").withStyle(SnackBar.Style.CONFIRM).show();
                    fabPost = 1;
                    break;
                case 1:
                    Drawable img1 = getResources().getDrawable(R.drawable.ic_package_down_black_24dp);
                    setFabTintedImage(img1);
                    remainingTimeTextView.setText("In consegna");
                    mSpeditionCompositePresenter.showConsignee();
                    new SnackBar.Builder(getActivity()).withDuration(SnackBar.PERMANENT_SNACK).withMessageId(R.string.spedition_delivery)
                            .withActionMessage("OK").withStyle(SnackBar.Style.CONFIRM).show();
                    fabPost = 2;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * All three handlers call onActionClick with no null check, so the host must call
     * setOnActionClick before the buttons can be tapped.
     */
    @OnClick(R.id.contact)
    public void callMoover() {
        onActionClick.onMooverActionClicked();
    }

    @OnClick(R.id.directions)
    public void openMaps() {
        onActionClick.onMapsActionClicked();
    }

    @OnClick(R.id.support)
    public void callSupport() {
        onActionClick.onSupportActionClicked();
    }

    public void setOnActionClick(OnActionClick onActionClick) {
        this.onActionClick = onActionClick;
    }

    public interface OnActionClick {
        void onMooverActionClicked();

        void onMapsActionClicked();

        void onSupportActionClicked();
    }

}
