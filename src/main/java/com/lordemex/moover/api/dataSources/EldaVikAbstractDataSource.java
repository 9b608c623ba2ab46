/*
 * Abstract base for asynchronous data sources that keeps a container name and an Android Context
 * for its subclasses to use.
 */
package com.lordemex.moover.api.dataSources;

import android.content.Context;

import com.lordemex.api.dataSource.AbstractAsyncDataSource;
import com.lordemex.moover.api.Bindings.BaasActivityBinding;

public abstract class EldaVikAbstractDataSource<T> extends AbstractAsyncDataSource<T> implements BaasActivityBinding {
    protected String container;
    protected Context context;

    public EldaVikAbstractDataSource(String container, Context context) {
        this.container = container;
        this.context = context;
    }
}
