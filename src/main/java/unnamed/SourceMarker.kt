/*
 * An empty internal class whose only content is the Marker annotation.
 */
package unnamed

@Marker
internal class SourceMarker
