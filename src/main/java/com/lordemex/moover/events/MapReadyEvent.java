package com.lordemex.moover.events;

/**
 * Marks that map has been correctly instantiated and is ready to use.
 */
public class MapReadyEvent {
}
