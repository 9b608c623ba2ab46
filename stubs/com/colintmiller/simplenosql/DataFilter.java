// Stand-in for SimpleNoSQL's com.colintmiller.simplenosql.DataFilter (not served by any registry).
package com.colintmiller.simplenosql;

public interface DataFilter<T> {
    boolean isIncluded(NoSQLEntity<T> item);
}
