/*
 * Builds repository query arguments for speditions near a point: one geo argument with latitude,
 * longitude, comparison type and distance, plus a status equal to 1. getValues holds the same two
 * values in argument order.
 */
package com.domain.queries;

import com.lordemex.api.query.Query;
import com.lordemex.api.query.args.GeoQuery;
import com.lordemex.api.query.args.QueryArg;
import com.lordemex.model.Spedition;

import java.util.ArrayList;
import java.util.List;

public class GetLocalSpeditionsQuery implements Query<Spedition> {
    private final double lat;
    private final double lng;
    private final int dist;
    private final QueryArg.QueryType type;
    private final Object[] values;

    public GetLocalSpeditionsQuery(double lat, double lng, QueryArg.QueryType type, int dist) {
        this.lat = lat;
        this.lng = lng;
        this.dist = dist;
        this.type = type;

        // Positional values mirror getArguments in order: the distance for the geo argument, then
        // the status value 1.
        values = new Object[]{dist,1};
    }

    @Override
    public List<QueryArg> getArguments() {
        List<QueryArg> args = new ArrayList<>();
        // The distance is passed as text, so 500 becomes "500".
        args.add(new GeoQuery(lat, lng, type, String.valueOf(dist)));
        args.add(new QueryArg("status", QueryArg.QueryType.EQUALS, 1));
        return args;
    }

    @Override
    public boolean assertValid(Spedition item) {
        // Accepts every item; no check runs beyond the arguments.
        return true;
    }

    @Override
    public Object[] getValues() {
        return values;
    }
}
