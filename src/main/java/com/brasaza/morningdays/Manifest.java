/*
 * Holds one constant: the permission string named C2D_MESSAGE, inside a nested permission class.
 */
package com.brasaza.morningdays;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.creativeapp.gifsforwhatsapp.permission.C2D_MESSAGE";
    }
}
