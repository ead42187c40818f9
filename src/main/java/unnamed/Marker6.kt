/*
 * Internal interface with no members; implementing it adds only the type.
 */
package unnamed

internal interface Marker6
