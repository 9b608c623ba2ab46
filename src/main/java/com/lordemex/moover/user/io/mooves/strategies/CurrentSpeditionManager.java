/*
 * Gets and sets the current spedition's uuid as a string.
 */
package com.lordemex.moover.user.io.mooves.strategies;

import com.cocosw.favor.AllFavor;

@AllFavor
public interface CurrentSpeditionManager {
    String getCurrentSpedition();
    void setCurrentSpedition(String uuid);
}
