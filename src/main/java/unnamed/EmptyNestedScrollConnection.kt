/*
 * Declares a nested scroll connection that adds no members of its own.
 */
package unnamed

class EmptyNestedScrollConnection : NestedScrollConnection
