/*
 * Holds the app's C2D_MESSAGE permission name as a constant that code can refer to.
 */
package com.lordemex.moover;

public final class Manifest {
    public static final class permission {
        @SuppressWarnings("unused")
        public static final String C2D_MESSAGE = "com.lordemex.moover.permission.C2D_MESSAGE";
    }
}
