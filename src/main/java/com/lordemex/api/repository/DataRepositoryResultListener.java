/*
 * Callback that receives a repository's results as a RepositoryResult wrapping a list of T.
 */
package com.lordemex.api.repository;

import com.lordemex.api.events.RepositoryResult;

import java.util.List;

public interface DataRepositoryResultListener<T> {

     void onRepositoryResult(RepositoryResult<List<T>> result);

}
