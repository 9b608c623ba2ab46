/*
 * Test double for IItem whose values are fixed in field initializers; every instance is identical
 * and none can be configured.
 */
package com.lordemex.moover.shipping.model.shipping.mock;

import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IItem;

public class MockItem implements IItem {

    /**
     * Never assigned, so it always holds the int default of 0.
     */
    private int checked;
    private String label = "Panino";
    private String size="medio";
    private int quantity=2;
    private double price=2.90;

    public MockItem(){
    }

    @Override
    public int getChecked() {
        return this.checked;

    }

    @Override
    public String getLabel() {
        return this.label;

    }

    @Override
    public int getQuantity() {
        return this.quantity;

    }

    @Override
    public double getPrice() {
        return this.price;

    }

    @Override
    public String getSize() {
        return this.size;
    }
}
