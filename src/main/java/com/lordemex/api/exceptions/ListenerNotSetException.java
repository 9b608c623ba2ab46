/*
 * Checked exception for an operation that runs before its result listener is set.
 */
package com.lordemex.api.exceptions;

@SuppressWarnings("unused")
public class ListenerNotSetException extends Exception {

    public ListenerNotSetException(String detailMessage) {
        super(detailMessage);
    }
}
