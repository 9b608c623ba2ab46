/*
 * Child graph that exposes the metrics reader and the user metrics analyzer, and opens a
 * spedition-specific child graph. It draws on the hub, user, user-metrics and reader modules, plus
 * bindings inherited from its parent.
 */
package com.lordemex.moover.statistics.DI.component;

import com.lordemex.moover.DI.scopes.AppScope;
import com.lordemex.moover.statistics.DI.module.MetricsHubModule;
import com.lordemex.moover.statistics.DI.module.ReaderModule;
import com.lordemex.moover.statistics.DI.module.SpeditionMetricsModule;
import com.lordemex.moover.statistics.DI.module.UserMetricsModule;
import com.lordemex.moover.statistics.manager.reader.MetricsReader;
import com.lordemex.moover.statistics.profile.IUserMetricsAnalyzer;
import com.lordemex.moover.user.DI.module.UserModule;

import dagger.Subcomponent;

@Subcomponent(
    modules = {MetricsHubModule.class, UserModule.class, UserMetricsModule.class, ReaderModule
        .class}
)
@AppScope
public interface MetricsComponent {
    MetricsReader reader();

    IUserMetricsAnalyzer analyzer();

    // Each call creates a new child component, bound to the spedition id carried by the module
    // passed in.
    SpeditionMetricsComponent speditionStatisticComponent(SpeditionMetricsModule module);

}
