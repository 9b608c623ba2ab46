/*
 * Anything that can be given a moves view model to display.
 */
package com.lordemex.moover.currentSpeditions.currentMoovesList;

public interface PendingSpeditionsList {
    void setViewModel(CurrentMoovesViewModel source);
}
