/*
 * Holds the C2D_MESSAGE permission name as a string constant, nested under a permission class.
 */
package lux.shsadcmobile;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "lux.shsadcmobile.permission.C2D_MESSAGE";
    }
}
