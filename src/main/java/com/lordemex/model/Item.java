package com.lordemex.model;

/**
 * Shopping-list entry of the legacy model: the shipping Item with the text getters the old screens show.
 */
public class Item extends com.lordemex.moover.shipping.model.shipping.Item {

    /**
     * Sample item, the same values as MockItem.
     */
    public Item(boolean mock) {
        super(0, "Panino", 2, 2.90, "medio");
    }

    public Item(int checked, String label, int quantity, double price, String size) {
        super(checked, label, quantity, price, size);
    }

    public String getTitle() {
        return getLabel();
    }

    public String getQuantityString() {
        return "X " + getQuantity();
    }

    public String getPriceString() {
        return "€" + String.format(java.util.Locale.US, "%.2f", getPrice());
    }
}
