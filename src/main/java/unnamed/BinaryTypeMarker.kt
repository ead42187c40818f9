/*
 * Declares a two-parameter marker type that adds no members beyond ConfigHooks.
 */
package unnamed

public interface BinaryTypeMarker<P, Q> : ConfigHooks
