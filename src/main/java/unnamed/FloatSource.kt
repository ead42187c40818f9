/*
 * Supplies a single Float value, read on demand through getFraction.
 */
package unnamed

interface FloatSource {
    fun getFraction(): Float
}
