/*
 * Child graph that yields a logger for one spedition, set up by the id in its module.
 */
package com.lordemex.moover.statistics.DI.component;

import com.lordemex.moover.DI.scopes.AppScope;
import com.lordemex.moover.statistics.DI.module.SpeditionMetricsModule;
import com.lordemex.moover.statistics.speditions.ISpeditionStatisticsLogger;

import dagger.Subcomponent;

@AppScope
@Subcomponent(
        modules = SpeditionMetricsModule.class
)
public interface SpeditionMetricsComponent {
    ISpeditionStatisticsLogger speditionLogger();
}
