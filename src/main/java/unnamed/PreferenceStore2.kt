/*
 * Key-based preference access with defaults, as observable values or string stores.
 */
package unnamed

interface PreferenceStore2 {
    fun <T : Any> observeValue(key: String, defaultValue: T): MutableValue<T>

    fun getString(key: String, defaultValue: String): StringStore
}
