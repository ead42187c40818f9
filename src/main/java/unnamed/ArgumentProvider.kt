/*
 * Marker interface with no members; implementers only declare the type.
 */
package unnamed

interface ArgumentProvider
