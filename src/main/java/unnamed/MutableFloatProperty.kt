/*
 * Implementers supply only floatValue; the generic value property reads and writes through it,
 * boxing the Float.
 */
package unnamed

interface MutableFloatProperty : FloatProgress, MutableBooleanState<Float> {
    override var floatValue: Float

    override var value: Float
        get() {
            return floatValue
        }
        set(value) {
            floatValue = value
        }
}
