/*
 * Supplies the MetricsReader by building a standalone strategies graph from the current user and
 * context and wrapping it in a BaasMetricsReader.
 */
package com.lordemex.moover.statistics.DI.module;

import android.content.Context;

import com.lordemex.moover.DI.modules.RootModule;
import com.lordemex.moover.statistics.DI.component.DaggerReaderStrategiesComponent;
import com.lordemex.moover.statistics.manager.reader.BaasMetricsReader;
import com.lordemex.moover.statistics.manager.reader.MetricsReader;
import com.lordemex.moover.user.DI.module.UserModule;
import com.lordemex.moover.user.IUser;

import dagger.Provides;

@dagger.Module
public class ReaderModule {

    @Provides
    public MetricsReader metricsReader(IUser user, Context context) {
        // A new strategies component is built on every call, so each reader gets its own scoped
        // context provider rather than sharing one.
        return new BaasMetricsReader(
                DaggerReaderStrategiesComponent.builder()
                        .rootModule(new RootModule(context))
                        .userModule(new UserModule(user))
                        .build()
        );
    }

}
