/*
 * One query condition made of a field name, a comparison kind and a value; getType turns the kind
 * into an operator symbol on each call.
 */
package com.lordemex.api.query.args;

public class QueryArg implements QueryArgument {

    /**
     * Field the condition applies to; GeoQuery puts "lat,lng" text here.
     */
    private final String where;
    private final Object arg;
    private final QueryType queryType;

    /**
     * The enum used as argument for {@link #getArgType(QueryType)}.
     * Please extend this enum when adding more types of query args.
     */
    public enum QueryType {
        /**
         * E_LESS_THANN and E_MORE_THAN map to "=<" and "=>". GEO_QUERY has no symbol and yields
         * the empty string.
         */
        EQUALS, LESS_THAN, MORE_THAN, E_LESS_THANN, E_MORE_THAN, GEO_QUERY
    }

    public QueryArg(String where, QueryType queryType, Object arg) {
        this.where = where;
        this.arg = arg;
        this.queryType = queryType;
    }

    @Override
    public String getField() {
        return where;
    }

    @Override
    public String getType() {
        return getArgType(queryType);
    }

    @Override
    public Object getValue() {
        return arg;
    }

    /**
     * A type with no case, which here is only GEO_QUERY, falls to default and returns "". A null
     * queryType throws NullPointerException at the switch.
     */
    private String getArgType(QueryType queryType) {
        String type;
        switch (queryType) {
            case EQUALS:
                type = "=";
                break;
            case MORE_THAN:
                type = ">";
                break;
            case LESS_THAN:
                type = "<";
                break;
            case E_LESS_THANN:
                type = "=<";
                break;
            case E_MORE_THAN:
                type = "=>";
                break;
            default:
                type = "";
        }
        return type;
    }

}
