/*
 * Suspending read and write of one stored boolean enabled flag.
 */
package unnamed

interface EnabledFlagStore {

    suspend fun isEnabled(): Boolean

    suspend fun setEnabled(enabled: Boolean)
}
