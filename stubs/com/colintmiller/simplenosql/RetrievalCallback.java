// Stand-in for SimpleNoSQL's com.colintmiller.simplenosql.RetrievalCallback (not served by any registry).
package com.colintmiller.simplenosql;

import java.util.List;

public interface RetrievalCallback<T> {
    void retrievedResults(List<NoSQLEntity<T>> entities);
}
