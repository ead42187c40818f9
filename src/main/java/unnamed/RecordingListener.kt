package unnamed

/**
 * Each callback throws NotImplementedError unless the implementer overrides it.
 */
interface RecordingListener {
    fun onItemMoved(newPosition: Int, id: RecordingId) {
        throw NotImplementedError()
    }

    fun onItemDismissed(id: RecordingId) {
        throw NotImplementedError()
    }

    fun onRecordingAvailable(id: RecordingId, recordUrl: String) {
        throw NotImplementedError()
    }
}
