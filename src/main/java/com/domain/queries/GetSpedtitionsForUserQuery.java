/*
 * Queries speditions whose moover equals the given id and whose status is below 5. getValues keeps
 * those two values in argument order, and assertValid re-checks each returned item's moover
 * against the id.
 */
package com.domain.queries;

import com.lordemex.api.query.Query;
import com.lordemex.api.query.args.QueryArg;
import com.lordemex.model.Spedition;

import java.util.ArrayList;
import java.util.List;

public class GetSpedtitionsForUserQuery implements Query<Spedition> {
    private String id;
    private final Object[] values;
    public GetSpedtitionsForUserQuery(String id) {
        this.id = id;

        values = new Object[]{id,5};
    }

    @Override
    public List<QueryArg> getArguments() {
        return buildArguments();
    }

    private List<QueryArg> buildArguments() {
        List<QueryArg> args = new ArrayList<>();
        args.add(new QueryArg("moover", QueryArg.QueryType.EQUALS, id));
        // LESS_THAN 5 keeps statuses 0 to 4; a status of 5 or higher is excluded.
        args.add(new QueryArg("status", QueryArg.QueryType.LESS_THAN, 5));
        return args;
    }

    @Override
    public boolean assertValid(Spedition item) {
        // Calls equals on the item's moover, so an item whose moover is null throws
        // NullPointerException.
        return item.getMoover().equals(id);
    }

    @Override
    public Object[] getValues() {
        return values;
    }

}
