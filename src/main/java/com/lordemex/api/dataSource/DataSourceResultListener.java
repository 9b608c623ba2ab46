/*
 * Callback that receives a data source's results as a SourceResult wrapping a list of T.
 */
package com.lordemex.api.dataSource;

import com.lordemex.api.events.SourceResult;

import java.util.List;

public interface DataSourceResultListener<T> {

    void onResultReceived(SourceResult<List<T>> result);

}
