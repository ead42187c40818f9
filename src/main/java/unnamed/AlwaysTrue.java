/*
 * Holds a static check that unconditionally reports true, so isEnabled never varies at run time.
 */
package unnamed;

public final class AlwaysTrue {
    public static boolean isEnabled() {
        return true;
    }
}
