/*
 * Adapts a Spedition into the display strings of IIdleMoove. It reads the wrapped object on every
 * call instead of copying values at construction.
 */
package com.lordemex.moover.idleSpeditions.mooveView;

import com.lordemex.model.Spedition;

public class IdleMoove implements IIdleMoove {

    private Spedition spedition;

    public IdleMoove(Spedition spedition) {
        this.spedition = spedition;
    }

    @Override
    public String senderName() {
        return spedition.getSenderName();
    }

    @Override
    public String consigneeName() {
        return spedition.getConsigneeName();
    }

    @Override
    public String address() {
        return spedition.getStatus() == 4 ? spedition.getConsigneeAddress() : spedition.getSenderAddress();    //display delivery address if status is 4
    }

    @Override
    public String date() {
        return spedition.getDate();
    }

    @Override
    public String time() {
        // Uses the same status test as address(): status 4 picks the delivery time, and any other
        // status picks the collection time.
        return spedition.getStatus() == 4 ? spedition.getDeliveryTime() : spedition.getCollectionTime();
    }

    @Override
    public String earning() {
        // This is plain string concatenation, so the price's own string form follows the euro sign
        // with no number formatting.
        return "€" + spedition.getPrice();
    }

    @Override
    public String id() {
        return spedition.getMooveId();
    }
}
