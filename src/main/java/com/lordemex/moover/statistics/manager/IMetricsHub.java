package com.lordemex.moover.statistics.manager;

import com.lordemex.moover.statistics.IStatistic;

/**
 * An IMetricsHub handles
 * {@link IStatistic} push operations
 */
public interface IMetricsHub {

    /**
     * Receives an {@link IStatistic} to persist to the database.
     * The persisting operation is left on internal implementation
     * of this class.
     *
     * @param statistic data statistic to persist
     */
    void push(final IStatistic statistic);

    /**
     * checks out of the application.
     * It won't push any metric, but it will tell to
     * the {@link MetricsHub} that it is
     * time to seal metrics for the currently
     * analyzed user.
     */
    void checkOut();
}
