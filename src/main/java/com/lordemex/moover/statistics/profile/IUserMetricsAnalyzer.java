/*
 * Operations for recording a delivered package, the start of a shift and an earnings checkout.
 */
package com.lordemex.moover.statistics.profile;

import com.lordemex.model.Spedition;

public interface IUserMetricsAnalyzer {

    void deliverPackage(Spedition spedition);

    void checkoutEarnings();

    void beginShift();
}
