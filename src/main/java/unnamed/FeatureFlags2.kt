/*
 * Flag lookup by name delegates to the preferences provider's resolve.
 */
package unnamed

interface FeatureFlags2 {

    val preferences: BucketProvider
    fun setEnabled(enable: Boolean)
    fun getFlag(name: String): Bucket = preferences.resolve(name)
}
