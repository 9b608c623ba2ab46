/*
 * Supplies the user metrics analyzer, built anew on each call from the metrics hub and the current
 * user.
 */
package com.lordemex.moover.statistics.DI.module;

import com.lordemex.moover.statistics.manager.IMetricsHub;
import com.lordemex.moover.statistics.profile.IUserMetricsAnalyzer;
import com.lordemex.moover.statistics.profile.UserMetricsAnalyzer;
import com.lordemex.moover.user.IUser;

import dagger.Provides;

@dagger.Module
public class UserMetricsModule {


    @Provides
    public IUserMetricsAnalyzer metricsAnalyzer(IMetricsHub manager, IUser user) {
        return new UserMetricsAnalyzer(manager, user);
    }

}
