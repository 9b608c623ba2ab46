/*
 * A frame layout that shows cart items in a scrolling list fed by a view model. Construction
 * inflates the layout, binds the list view and attaches an empty adapter. setViewModel then
 * subscribes to the model's item stream and adds each item to that adapter.
 */
package com.lordemex.moover.shipping.views.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;
import com.lordemex.moover.shipping.views.cart.list.ItemAdapter;
import com.lordemex.moover.shipping.views.cart.viewModel.ICartViewModel;

import org.lucasr.twowayview.widget.TwoWayView;

import rx.android.schedulers.AndroidSchedulers;

public class CartView  extends FrameLayout implements ICartView{

    @InjectView(R.id.item_recycler_view)
    TwoWayView twoWayView;

    private ItemAdapter itemAdapter;


    public CartView(Context context)
    {
        this(context,null);
    }

    public CartView(Context context, AttributeSet attrs)
    {
        this(context,attrs,0);
    }

    /**
     * Both shorter constructors delegate here, so init runs once per instance whichever
     * constructor is used.
     */
    public CartView(Context context, AttributeSet attrs,int defStyle)
    {
        super(context,attrs,defStyle);
        init();
    }

    private void init() {

        View view = inflate(getContext(),R.layout.cart_view,this);
        // Binding must follow inflation because twoWayView is found among the children just added
        // to this layout; setAdapter below needs the field already set.
        ButterKnife.inject(this,view);

        getResources().getDrawable(R.drawable.divider_white);

        itemAdapter = new ItemAdapter();

        // The adapter starts empty and is kept in a field so setViewModel can append to the same
        // instance the list shows.
        twoWayView.setAdapter(itemAdapter);

    }

    @Override public void setViewModel(ICartViewModel cartViewModel)
    {
        // Items are appended to the adapter on the main thread in the order the model emits them.
        cartViewModel.observeItems().observeOn(AndroidSchedulers.mainThread()).subscribe(
            itemAdapter::addItem,
            throwable -> Log.e("CartView", "Failed to load cart items", throwable),
            () -> {})
           ;
    }
}
