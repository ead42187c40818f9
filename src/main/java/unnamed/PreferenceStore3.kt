/*
 * Contract reading a nullable Long by key and storing a preference entry.
 */
package unnamed

interface PreferenceStore3 {
    fun getLong(key: String): Long?

    fun setPreference(preference: PreferenceEntry)
}
