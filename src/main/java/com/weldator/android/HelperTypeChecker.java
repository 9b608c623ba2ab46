/*
 * Type tests on untyped values, each returning false for null or any other type.
 */
package com.weldator.android;

class HelperTypeChecker {
    /**
     * Only a boxed Double passes; an Integer or Float holding the same number gives false.
     */
    protected static boolean isDouble(Object object) {
        return object != null && object instanceof Double;
    }

    protected static boolean isBoolean(Object object) {
        return object != null && object instanceof Boolean;
    }
}
