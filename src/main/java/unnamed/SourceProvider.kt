/*
 * Groups a TimeSource, a ScaleProvider and a ShapeOutlineProvider under one interface.
 */
package unnamed

interface SourceProvider {
    val numbers: TimeSource
    val status: ScaleProvider
    val details: ShapeOutlineProvider
}
