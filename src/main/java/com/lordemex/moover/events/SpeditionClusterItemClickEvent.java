/*
 * Carries one SpeditionClusterItem set at construction; implementing ClusterItemClickEvent lets
 * handlers typed on that supertype receive it.
 */
package com.lordemex.moover.events;

import com.lordemex.moover.shipping.old.map.SpeditionClusterItem;

public class SpeditionClusterItemClickEvent implements ClusterItemClickEvent{

    private SpeditionClusterItem item;

    public SpeditionClusterItemClickEvent(SpeditionClusterItem item) {
        this.item = item;
    }

    public SpeditionClusterItem getItem() {
        return item;
    }
}
