/*
 * Read-only display strings for one spedition card, rendered by PendingSpeditionView; statusImage
 * carries a drawable id as a string.
 */
package com.lordemex.moover.currentSpeditions.mooveView;

public interface PendingSpedition {

    public String name();

    public String address();

    public String date();

    public String time();

    public String earning();

    public String status();

    public String statusImage();
    public String id();

}
