/*
 * Adapts a legacy Spedition to the Resume text interface, reading each value from the wrapped
 * spedition on every call. Nothing is stored except the spedition itself.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.model;

import com.lordemex.model.Spedition;

/**
 * Resume of a spedition: what it paid, when it was delivered, how far and to whom.
 */
public class SpeditionResume implements Resume {

    private final Spedition spedition;

    public SpeditionResume(Spedition spedition) {
        this.spedition = spedition;
    }

    @Override
    public CharSequence earning() {
        return spedition.getPriceString();
    }

    @Override
    public CharSequence time() {
        return spedition.getDeliveryTime();
    }

    @Override
    public CharSequence kilometers() {
        // The distance is concatenated in the form Java prints its value, followed by a space and
        // km.
        return spedition.getDistance() + " km";
    }

    @Override
    public CharSequence name() {
        return spedition.getConsigneeName();
    }

    @Override
    public CharSequence address() {
        return spedition.getConsigneeAddress();
    }
}
