/*
 * Reads of value go through longValue2, and writes go through setLong and then storeLong.
 */
package unnamed

interface LongProperty : LongValueSource, MutableBooleanState {
    override var value: Long
        get() = longValue2()
        set(value) {
            setLong(value)
        }

    fun setLong(value: Long) {
        storeLong(value)
    }

    override fun longValue2():Long

    fun storeLong(value: Long)
}
