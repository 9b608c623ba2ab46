/*
 * Read-only view of one query condition: its field, operator text and value.
 */
package com.lordemex.api.query.args;

public interface QueryArgument {

    String getField();

    String getType();

    Object getValue();
}
