/*
 * Adapts a Spedition model to the PendingSpedition display contract so PendingSpeditionView can
 * show it through a view model. Status 4 switches name, address and time to the consignee side,
 * and every other status shows the sender side. status() and statusImage() map only the codes 2, 3
 * and 4.
 */
package com.lordemex.moover.currentSpeditions.mooveView;

import com.lordemex.model.Spedition;

public class CurrentSpedition implements PendingSpedition{

    /**
     * Each getter reads this reference on every call, so changes made later to the same Spedition
     * show on the next read.
     */
    private Spedition spedition;

    public CurrentSpedition(Spedition pendingSpedition) {
        this.spedition = pendingSpedition;
    }

    @Override
    public String name() {
        // Status 4, shown as "In consegna", picks the consignee; any other status, such as 2 or 3,
        // picks the sender.
        return spedition.getStatus() == 4 ? spedition.getConsigneeName() : spedition.getSenderName();
    }

    @Override
    public String address() {
        return spedition.getStatus() == 4 ? spedition.getConsigneeAddress() : spedition.getSenderAddress();
    }

    @Override
    public String date() {
        return spedition.getDate();
    }

    @Override
    public String time() {
        return spedition.getStatus() == 4 ? spedition.getDeliveryTime() : spedition.getCollectionTime();
    }

    @Override
    public String earning() {
        // The euro sign is put before the string form of getPrice, with no further formatting.
        return "€" + spedition.getPrice();
    }

    @Override
    public String status() {
        // A code other than 2, 3 or 4 matches no case and returns the empty string.
        String status = "";
        switch (spedition.getStatus()) {
            case 2:
                status = "Spedizione accettata";
                break;
            case 3:
                status = "In prelievo";
                break;
            case 4:
                status = "In consegna";
                break;
        }
        return status;
    }

    // Drawable resource ids, as strings, for each status
    @Override
    public String statusImage() {
        // As in status(), an unmatched code returns the empty string, which PendingSpeditionView
        // then turns into a resource URI with no id.
        String image = "";
        switch (spedition.getStatus()) {
            case 2:
                image = "2130837879";
                break;
            case 3:
                image = "2130837582";
                break;
            case 4:
                image = "2130837898";
                break;
        }
        return image;
    }

    @Override
    public String id() {
        return spedition.getMooveId();
    }
}
