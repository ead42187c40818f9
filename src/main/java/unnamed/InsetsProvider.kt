/*
 * Contract exposing an inset shape plus start, top, end and bottom float values.
 */
package unnamed

interface InsetsProvider {
  val shape: InsetsShape

  val start: Float

  val top: Float

  val end: Float

  val bottom: Float
}
