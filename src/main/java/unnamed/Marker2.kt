/*
 * Internal marker interface with no members.
 */
package unnamed

@InternalApi
public interface Marker2
