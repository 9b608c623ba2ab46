/*
 * RecyclerView view holder for one cart item; it binds its label and quantity text views once, at
 * construction, and bindItem then fills them.
 */
package com.lordemex.moover.shipping.views.cart.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IItem;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.labelText)
    TextView labelText;
    @InjectView(R.id.quantityText)
    TextView quantity;

    public ItemViewHolder(View view){
        super(view);
        ButterKnife.inject(this,view);
    }

    public void bindItem(IItem item){
        labelText.setText(item.getLabel());
        // The quantity is shown after an "X " prefix, so a quantity of 3 displays as "X 3".
        quantity.setText("X " + item.getQuantity());
    }

}
