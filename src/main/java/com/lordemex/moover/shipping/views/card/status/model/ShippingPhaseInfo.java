/*
 * Read-only view of one shipping at a given status, choosing which point's label, address and time
 * to show: STARTED selects collection, COLLECTED selects delivery.
 */
package com.lordemex.moover.shipping.views.card.status.model;

import com.lordemex.moover.shipping.model.shipping.Status;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShipping;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.ISpeditionPoint;

public class ShippingPhaseInfo {

    private IShipping shipping;
    private Status status;

    public ShippingPhaseInfo(IShipping shipping, Status status)
    {
        this.shipping = shipping;
        this.status=status;
    }

    public String name() {
        ISpeditionPoint p;
        // Any other status yields an empty string; a null status makes the enum switch throw
        // NullPointerException.
        switch (status) {
            case STARTED:
                p=shipping.getCollection();
                break;
            case COLLECTED:
                p=shipping.getDelivery();
                break;
            default:
                return "";
        }
        return p.getLabel();
    }

    public String address() {
        ISpeditionPoint p;
        switch (status) {
            case STARTED:
                p=shipping.getCollection();
                break;
            case COLLECTED:
                p=shipping.getDelivery();
                break;
            default:
                return  "";
        }
        return p.getAddress();
    }

    /**
     * Notes come from the shipping whatever the status.
     */
    public String notes() {
        return shipping.getNotes();
    }

    /**
     * Same status rule as name and address, but reading the shipping's own time fields instead of
     * a point.
     */
    public String time() {
        switch (status) {
            case STARTED:
                return shipping.getCollectionTime();
            case COLLECTED:
                return shipping.getDeliveryTime();
            default:
                return  "";
        }

    }



}
