package unnamed

/**
 * The recording rule of a call's line: start recording automatically, and whether the user may
 * toggle it.
 */
sealed class RecordingPolicy {
    companion object {
        /**
         * An inbound policy with both flags false.
         */
        val empty: RecordingPolicy = InboundRecordingPolicy(shouldStartAuto = false, actionEnabled = false)
    }

    abstract val shouldStartAuto: Boolean
    abstract val actionEnabled: Boolean
}
