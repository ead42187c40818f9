/*
 * Binding implementation with an empty body, annotated with ApiMarker.
 */
package unnamed

@ApiMarker
internal class NoOpBinding : Binding
