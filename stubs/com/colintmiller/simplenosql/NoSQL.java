// Stand-in for SimpleNoSQL's com.colintmiller.simplenosql.NoSQL (not served by any registry).
package com.colintmiller.simplenosql;

import android.content.Context;

public class NoSQL {
    private final Context context;

    private NoSQL(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NoSQL with(Context context) {
        return new NoSQL(context);
    }

    public <T> QueryBuilder<T> using(Class<T> type) {
        return new QueryBuilder<>(context, type);
    }
}
