package unnamed

/**
 * Durations of whole seconds as minutes and two-digit seconds, with no hours field: 125 gives
 * "2:05" (the droppable voicemails' lengths in the in-call controls).
 */
class CallDurationFormatter : DurationFormatter {
    override fun formatDuration(seconds: Long): String =
        "${seconds / 60}:${(seconds % 60).toString().padStart(2, '0')}"
}
