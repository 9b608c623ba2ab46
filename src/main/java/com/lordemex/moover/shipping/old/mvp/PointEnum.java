/*
 * Selects which end of a shipment, collection or delivery, a presenter displays.
 */
package com.lordemex.moover.shipping.old.mvp;

public enum PointEnum {
    COLLECTION,
    DELIVERY,
}
