package unnamed

sealed class RecordingPolicy {
    companion object {
        /**
         * An inbound policy with both message and voicemail false.
         */
        val EMPTY = InboundRecordingPolicy(message = false, voicemail = false)
    }

    abstract val isEnabled: Boolean
    abstract val isVisible: Boolean
}
