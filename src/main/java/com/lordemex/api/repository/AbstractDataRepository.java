/*
 * Routes repository operations to one asynchronous data source chosen per call, and passes that
 * source's results on to one repository listener. Each operation first checks that the repository
 * listener is set, which only prints a stack trace when it is not. It then calls switchSource to
 * pick the source for the given Source value and forwards the call to
 * curentAbstractAsyncDataSource. Results come back through onResultReceived, which this class
 * implements as a DataSourceResultListener, and are rewrapped from SourceResult into
 * RepositoryResult.
 */
package com.lordemex.api.repository;

import com.lordemex.api.dataSource.AbstractAsyncDataSource;
import com.lordemex.api.dataSource.DataSourceResultListener;
import com.lordemex.api.events.RepositoryResult;
import com.lordemex.api.events.SourceResult;
import com.lordemex.api.exceptions.ListenerNotSetException;
import com.lordemex.api.query.Query;

import java.util.List;

public abstract class AbstractDataRepository<T> implements DataSourceResultListener<T>, DataRepository<T> {

    protected DataRepositoryResultListener<T> dataRepositoryResultListener;

    /**
     * Target of every forwarded call. switchSource is not implemented here, so a subclass must
     * assign this field there; if it stays null, the forwarding line throws NullPointerException.
     */
    protected AbstractAsyncDataSource<T> curentAbstractAsyncDataSource;


    @Override
    public void getSpedition(Source from, String id) {
        try {
            checkListener();
        } catch (ListenerNotSetException e) {
            e.printStackTrace();
        }
        // switchSource must run before the delegation so that the call reaches the source for from
        // and not the one chosen by an earlier call.
        switchSource(from);
        curentAbstractAsyncDataSource.read(id);
    }

    @Override
    public void createSpedition(Source on, T model, String id) {
        try {
            checkListener();
        } catch (ListenerNotSetException e) {
            e.printStackTrace();
        }
        switchSource(on);
        curentAbstractAsyncDataSource.create(model, id);
    }

    @Override
    public void destroySpedition(Source on, String id) {
        try {
            checkListener();
        } catch (ListenerNotSetException e) {
            e.printStackTrace();
        }
        switchSource(on);
        curentAbstractAsyncDataSource.destroy(id);
    }

    @Override
    public void updateSpedition(Source on, T model, String id) {
        try {
            checkListener();
        } catch (ListenerNotSetException e) {
            e.printStackTrace();
        }
        switchSource(on);
        curentAbstractAsyncDataSource.update(model, id);
    }

    @Override
    public void updateField(Source on, String fieldName, Object value, String id) {
        try {
            checkListener();
        } catch (ListenerNotSetException e) {
            e.printStackTrace();
        }
        switchSource(on);
        // The arguments are reordered: the repository takes field, value, id, while the source
        // takes id, key, value.
        curentAbstractAsyncDataSource.updateField(id, fieldName, value);
    }

    @Override
    public void updateFieldWithVersion(Source on, String fieldName, Object value, String id) {
        try {
            checkListener();
        } catch (ListenerNotSetException e) {
            e.printStackTrace();
        }
        switchSource(on);
        curentAbstractAsyncDataSource.updateFieldWithVersion(id, fieldName, value);
    }

    @Override
    public void query(Source on, Query<T> query) {
        try {
            checkListener();
        } catch (ListenerNotSetException e) {
            e.printStackTrace();
        }
        switchSource(on);
        curentAbstractAsyncDataSource.query(query);
    }


    @Override
    public void onResultReceived(SourceResult<List<T>> result) {
        // With no repository listener set, the result is dropped.
        if (dataRepositoryResultListener == null) {
            return;
        }
        // Only the payload list is carried over, and result itself must not be null.
        dataRepositoryResultListener.onRepositoryResult(new RepositoryResult<>(result.getResult()));
    }

    public void setDataRepositoryResultListener(DataRepositoryResultListener<T> dataRepositoryResultListener) {
        this.dataRepositoryResultListener = dataRepositoryResultListener;
    }

    private void checkListener() throws ListenerNotSetException {
        if (dataRepositoryResultListener == null) {
            throw new ListenerNotSetException("The repository has no dataRepositoryResultListener set!");
        }
    }
}
