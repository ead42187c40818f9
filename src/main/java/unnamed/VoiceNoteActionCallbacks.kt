package unnamed

/** The voice note recorder's buttons: delete, record (stop, play or pause) and send. */
interface VoiceNoteActionCallbacks {
    fun onDeleteClick()

    fun onRecordClick()

    fun onSendClick()
}

/** Seeking in a recorded voice note by dragging its visualizer. */
interface SeekCallbacks {
    fun onDragStart()

    fun onSeek(position: Float)

    fun onDragEnd()
}
