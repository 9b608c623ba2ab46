/*
 * An empty event type with only a no-argument constructor, so it carries no data.
 */
package com.lordemex.moover.shipping.bus;

public class ShowCartEvent {
    public ShowCartEvent() {
    }
}
