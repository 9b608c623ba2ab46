package com.lordemex.api.query.args;

@SuppressWarnings("unused")
public class GeoQuery extends QueryArg {

    /**
     * Uses the coordinates, written as "lat,lng", as the field of the query.
     *
     * @param lat   latitude
     * @param lng   longitude
     * @param type  type of operation
     * @param value value of the query
     */
    public GeoQuery(double lat, double lng, QueryType type, String value) {
        // For lat 45.5 and lng 9.2 the field becomes "45.5,9.2"; value is stored as the argument.
        super(String.valueOf(lat) + "," + String.valueOf(lng), type, value);
    }

}
