/*
 * Suspending contract to load a flag and ask whether it is enabled.
 */
package unnamed

interface SuspendFlagSource {

    suspend fun isEnabled(): Boolean

    suspend fun loadFlag()
}
