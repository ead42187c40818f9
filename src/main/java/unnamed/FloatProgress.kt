/*
 * Adds a Float progress value on top of gA2 of Float.
 */
package unnamed

interface FloatProgress : gA2<Float> {
    val progress: Float
}
