package com.lordemex.moover.events;

/**
 * Supertype for all clustered items' click events.
 */
public interface ClusterItemClickEvent {

}
