/*
 * Marker interface that adds no members to ValueProvider2 of the same T.
 */
package unnamed

interface TypedCallback<T> : ValueProvider2<T>
