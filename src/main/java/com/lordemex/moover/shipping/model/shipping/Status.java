package com.lordemex.moover.shipping.model.shipping;

/**
 * Six states in declaration order, so ordinal values run from 0 to 5.
 */
public enum Status {
    ACCEPTED,
    STARTED,
    COLLECTED,
    DELIVERED,
    ERROR,
    SIGNED
}
