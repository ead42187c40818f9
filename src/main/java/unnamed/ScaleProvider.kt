/*
 * Exposes a single read-only Float scale.
 */
package unnamed

interface ScaleProvider {
    val scale: Float
}
