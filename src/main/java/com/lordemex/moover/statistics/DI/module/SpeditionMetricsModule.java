/*
 * Supplies a spedition logger bound to one spedition id passed in through the constructor. The
 * provided logger combines a statistic for that id, the metrics hub and the user. It is then
 * wrapped in a decorator that also holds a helper built with the same id.
 */
package com.lordemex.moover.statistics.DI.module;

import com.lordemex.moover.statistics.manager.MetricsHub;
import com.lordemex.moover.statistics.speditions.ISpeditionStatisticsLogger;
import com.lordemex.moover.statistics.speditions.SpeditionStatistic;
import com.lordemex.moover.statistics.speditions.SpeditionStatisticsLogger;
import com.lordemex.moover.statistics.speditions.crashlytics.CrashlyticsHelper;
import com.lordemex.moover.statistics.speditions.crashlytics.SpeditionCrashlyticsLoggerDecorator;
import com.lordemex.moover.user.IUser;

import dagger.Provides;

@dagger.Module
public class SpeditionMetricsModule {
    /**
     * Fixed for the module's lifetime and used for both the statistic and the helper, so one
     * module instance serves exactly one spedition.
     */
    private String mSpeditionId;


    public SpeditionMetricsModule(String speditionId) {
        mSpeditionId = speditionId;
    }

    @Provides
    public ISpeditionStatisticsLogger provideStatisticLogger(MetricsHub hub, IUser user) {
        // The inner logger is wrapped rather than returned, so callers only ever see the
        // decorator.
        ISpeditionStatisticsLogger logger = new SpeditionStatisticsLogger(new SpeditionStatistic(mSpeditionId), hub, user);
        return new SpeditionCrashlyticsLoggerDecorator(logger, new CrashlyticsHelper(mSpeditionId));
    }
}
