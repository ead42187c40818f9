/*
 * Declares a check on whether a key is known, plus a lookup that returns its ResolvedValue.
 */
package unnamed;

public interface StringResolver {
    boolean isKnown(String key);
    ResolvedValue resolve(String key);
}
