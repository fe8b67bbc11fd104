/*
 * Declares the package's C2D_MESSAGE permission name as a string constant.
 */
package com.zalmerex;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zalmerex.permission.C2D_MESSAGE";
    }
}
