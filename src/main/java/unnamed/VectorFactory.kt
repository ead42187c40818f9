/*
 * Supplies a shared ZERO float list and builds single-element mutable float lists.
 */
package unnamed

object VectorFactory {
    val ZERO: FloatValueList = MutableFloatValueList(0)

    fun mutableFloatValueListOf(element1: Float): MutableFloatValueList {
        val list = MutableFloatValueList(1)
        list.add(element1)
        return list
    }
}
