/*
 * Suspending read and write of the current clip, which may be absent.
 */
package unnamed

interface ClipboardRepository {
    suspend fun getCurrentClip(): ClipDataHolder?
    suspend fun setCurrentClip(clipEntry: ClipDataHolder)
}
