/*
 * Query over T that exposes its arguments, their values, and a boolean check against a T.
 */
package com.lordemex.api.query;

import com.lordemex.api.query.args.QueryArg;

import java.util.List;

public interface Query<T> {

    List<QueryArg> getArguments();

    Object[] getValues();

    boolean assertValid(T toCheckAgainst);
}
