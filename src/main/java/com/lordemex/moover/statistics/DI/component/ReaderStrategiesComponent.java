/*
 * Declares the standalone graph that yields the three fetch strategies. The generated builder
 * requires RootModule and UserModule and defaults the other two modules. Each strategy is built
 * from an ApiComponent and the current user.
 */
package com.lordemex.moover.statistics.DI.component;

import com.lordemex.moover.DI.modules.ApiModule;
import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.DI.scopes.AppScope;
import com.lordemex.moover.statistics.DI.module.ReaderStrategiesModule;
import com.lordemex.moover.statistics.manager.reader.strategies.FetchMetricStrategy;
import com.lordemex.moover.statistics.manager.reader.strategies.FetchSealedMetricsStrategy;
import com.lordemex.moover.statistics.manager.reader.strategies.FetchUnsealedMetricsStrategy;
import com.lordemex.moover.user.DI.module.UserModule;

import dagger.Component;

@Component(modules = {RootModule.class, ApiModule.class, ReaderStrategiesModule.class, UserModule.class})
@AppScope
public interface ReaderStrategiesComponent {
    FetchMetricStrategy fetchMetric();
    FetchSealedMetricsStrategy fetchSealedMetrics();
    FetchUnsealedMetricsStrategy fetchUnsealedMetrics();
}
