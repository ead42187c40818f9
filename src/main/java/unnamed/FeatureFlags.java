/*
 * Reports support unconditionally, since isSupported returns true on every call.
 */
package unnamed;

public final class FeatureFlags {
    public static boolean isSupported() {
        return true;
    }
}
