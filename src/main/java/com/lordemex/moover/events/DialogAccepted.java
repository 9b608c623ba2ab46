/*
 * Carries no fields, so receivers can react only to its type.
 */
package com.lordemex.moover.events;

public class DialogAccepted {
    //event
}
