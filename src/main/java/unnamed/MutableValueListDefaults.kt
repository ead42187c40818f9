/*
 * Java-visible MutableValueList factory plus one shared instance built with 0.
 */
package unnamed

object MutableValueListDefaults {

    @JvmStatic
    fun createDefault(): MutableValueList = MutableValueList()

    @JvmField
    val ZERO_INSTANCE: MutableValueList = MutableValueList(0)
}
