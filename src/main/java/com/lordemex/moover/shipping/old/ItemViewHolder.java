/*
 * Holds the views of one item row and fills them from an Item. The constructor binds the annotated
 * fields through ButterKnife, and this must happen before bindField, which writes title, size,
 * quantity and price text into those fields. bindField leaves the image view unchanged.
 */
package com.lordemex.moover.shipping.old;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.model.Item;
import com.lordemex.moover.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.itemImageView)
    ImageView mItemImage;
    @InjectView(R.id.priceTextView)
    TextView mPriceText;
    @InjectView(R.id.titleTextView)
    TextView mTitleText;
    @InjectView(R.id.sizeTextView)
    TextView mSizeText;
    @InjectView(R.id.dateTextView)
    TextView mQuantityText;

    public ItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bindField(Item item) {
        mTitleText.setText(item.getTitle());
        mSizeText.setText(item.getSize());
        mQuantityText.setText(item.getQuantityString());
        mPriceText.setText(item.getPriceString());

    }
}
