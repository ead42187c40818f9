/*
 * Extends BaseListener with recording events keyed by RecordingId, an alias of CallPlayerId, and
 * with player events keyed by PlayerId.
 */
package unnamed

import unnamed.CallPlayerId as RecordingId

interface RecordingListener : BaseListener {
    /**
     * These three RecordingId callbacks throw NotImplementedError unless an implementer overrides
     * them.
     */
    fun onItemMoved(newPosition: Int, id: RecordingId) {
        throw NotImplementedError()
    }

    fun onItemDismissed(id: RecordingId) {
        throw NotImplementedError()
    }

    fun onRecordingAvailable(id: RecordingId, recordUrl: String) {
        throw NotImplementedError()
    }

    // The taps on a list screen's players; these have no default body.
    fun onPlayPausePlayerClicked(id: PlayerId, recordUrl: String)
    /**
     * Like the PlayerId callbacks around it, this has no default body, so every implementer must
     * provide it.
     */
    fun displayDownloadRecordingError()
    fun onTogglePlaybackSpeedClicked(id: PlayerId)
    fun onRecordingPositionMoved(newPosition: Int, id: PlayerId)
}
