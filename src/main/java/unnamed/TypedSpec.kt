/*
 * Sealed marker over ColumnXSpec; its implementations must sit in this module and package.
 */
package unnamed

sealed interface TypedSpec : ColumnXSpec
