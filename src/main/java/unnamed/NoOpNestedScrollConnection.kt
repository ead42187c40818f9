/*
 * A NestedScrollConnection that overrides nothing, so it keeps the interface defaults.
 */
package unnamed

internal class NoOpNestedScrollConnection : NestedScrollConnection
