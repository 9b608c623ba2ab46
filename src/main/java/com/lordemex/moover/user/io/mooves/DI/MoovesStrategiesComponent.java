/*
 * Declares the accessors through which callers obtain the fetch-current, complete-current and
 * accept spedition strategies.
 */
package com.lordemex.moover.user.io.mooves.DI;

import com.lordemex.moover.user.io.mooves.strategies.AcceptSpeditionStrategy;
import com.lordemex.moover.user.io.mooves.strategies.CompleteCurrentSpeditionStrategy;
import com.lordemex.moover.user.io.mooves.strategies.FetchCurrentSpeditionStrategy;

public interface MoovesStrategiesComponent {
    public FetchCurrentSpeditionStrategy fetchCurrentSpedition();
    public CompleteCurrentSpeditionStrategy completeCurrentSpedition();
    public AcceptSpeditionStrategy acceptSpedition();
}
