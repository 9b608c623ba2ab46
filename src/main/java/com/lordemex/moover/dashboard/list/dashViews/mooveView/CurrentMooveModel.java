/*
 * Turns a Spedition into the text of the current-moove card: its status code picks which party's
 * name, address and time are shown, and status() maps the code to a label.
 */
package com.lordemex.moover.dashboard.list.dashViews.mooveView;

import com.lordemex.model.Spedition;

public class CurrentMooveModel {
    private Spedition spedition;

    public CurrentMooveModel(Spedition spedition) {
        this.spedition = spedition;
    }

    /**
     * Status 4 shows delivery time and consignee; every other status shows collection time and
     * sender.
     */
    public String time() {
        return spedition.getStatus() == 4 ? spedition.getDeliveryTime() : spedition.getCollectionTime();
    }

    public String address() {
        // Uses the same status-4 test as time() and name(), so all three fields describe the same
        // party.
        return spedition.getStatus() == 4 ? spedition.getConsigneeAddress() : spedition.getSenderAddress();
    }

    public String name() {
        return spedition.getStatus() == 4 ? spedition.getConsigneeName() : spedition.getSenderName();
    }

    public String status() {
        // Codes other than 2, 3 and 4 match no case; status 1, for example, returns an empty
        // label.
        String status = "";
        switch (spedition.getStatus()){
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
}
