/*
 * Base for asynchronous data sources, where operations return nothing and results reach one
 * registered DataSourceResultListener through onResult. onResult wraps nothing itself: it passes
 * the SourceResult straight on, and it drops the result silently when no listener is set. Each
 * operation here only checks that a listener is set. When it is not, the operation prints a
 * ListenerNotSetException stack trace and returns normally, so setDataSourceResultListener should
 * be called before any operation.
 */
package com.lordemex.api.dataSource;

import com.lordemex.api.events.SourceResult;
import com.lordemex.api.exceptions.ListenerNotSetException;
import com.lordemex.api.query.Query;

import java.util.List;

public abstract class AbstractAsyncDataSource<T> implements AsyncCrudInterface<T> {

    /**
     * The single receiver of results; calling the setter again replaces it, and setting null stops
     * delivery.
     */
    protected DataSourceResultListener<T> dataSourceResultListener;

    public void onResult(SourceResult<List<T>> result) {
        if (dataSourceResultListener != null) {
            dataSourceResultListener.onResultReceived(result);
        }
    }

    public void setDataSourceResultListener(DataSourceResultListener<T> dataSourceResultListener) {
        this.dataSourceResultListener = dataSourceResultListener;
    }

    /**
     * Throws instead of returning a flag, so each caller's catch decides the handling; every
     * caller in this class only prints the trace.
     */
    private void checkListener() throws ListenerNotSetException {
        if (dataSourceResultListener == null) {
            throw new ListenerNotSetException("The data source has no dataSourceResultListener set!");
        }
    }

    @Override
    public void read(String id) {
        try {
            checkListener();
        } catch (ListenerNotSetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(T model, String id) {
        try {
            checkListener();
        } catch (ListenerNotSetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy(String id) {
        try {
            checkListener();
        } catch (ListenerNotSetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void create(T model, String id) {
        try {
            checkListener();
        } catch (ListenerNotSetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateFieldWithVersion(String id, String key, Object value) {
        try {
            checkListener();
        } catch (ListenerNotSetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateField(String id, String key, Object value) {
        try {
            checkListener();
        } catch (ListenerNotSetException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void query(Query<T> query) {
        try {
            checkListener();
        } catch (ListenerNotSetException e) {
            e.printStackTrace();
        }
    }

}
