/*
 * Exposes a single method that returns a ShapeOutlineProvider.
 */
package unnamed

interface CallSource {
    fun getCallResponse(): ShapeOutlineProvider
}
