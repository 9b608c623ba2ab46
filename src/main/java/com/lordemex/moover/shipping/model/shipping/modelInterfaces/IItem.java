/*
 * Read-only accessors for one item's price, label, quantity, size and int checked flag.
 */
package com.lordemex.moover.shipping.model.shipping.modelInterfaces;

public interface IItem {
    public double getPrice();

    public String getLabel();

    public int getQuantity();

    public String getSize();

    public int getChecked();

}
