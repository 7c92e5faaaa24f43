/*
 * Holds the app's C2D_MESSAGE permission name as a string constant inside a nested permission
 * class.
 */
package britevo.response.savethechildren.bangladesh;

public final  class Manifest {
    public static final class permission {
        public static final String
                C2D_MESSAGE = "britevo.response.savethechildren.bangladesh.permission.C2D_MESSAGE";
    }
}
