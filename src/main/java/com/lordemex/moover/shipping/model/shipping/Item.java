/*
 * Immutable value object for one line of a shopping list: the fields are set once by either
 * constructor and only read back through the IItem getters.
 */
package com.lordemex.moover.shipping.model.shipping;

import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IItem;

public class Item implements IItem {
    /**
     * Stored as an int, not a boolean; this class puts no limit on its values.
     */
    private int checked;
    private String label;
    private int quantity;
    private double price;
    private String size;

    /**
     * Field-by-field copy; the two strings are shared references, which cannot matter because
     * String is immutable and this class has no setters.
     */
    public Item (Item toCopy) {
        this.checked = toCopy.checked;
        this.label = toCopy.label;
        this.quantity = toCopy.quantity;
        this.price = toCopy.price;
        this.size = toCopy.size;
    }

    public Item (int checked, String label, int quantity, double price, String size) {
        this.checked = checked;
        this.label=label;
        this.quantity=quantity;
        this.price=price;
        this.size=size;
    }

    @Override
    public int getChecked() {
        return checked;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public double getPrice() {
        return price;
    }

    @Override
    public String getSize() {
        return size;
    }
}
