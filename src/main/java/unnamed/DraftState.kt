package unnamed

/**
 * The composer's voice note draft: nothing, a recording in progress, or a saved recording that is
 * stopped, playing or paused. Durations and elapsed times are "m:ss" labels, position is a
 * fraction of the duration (0..1) and id is the recording's file path.
 */
sealed interface DraftState {
    sealed interface Draft : DraftState {
        val id: String
    }

    sealed interface WithDuration : Draft {
        val duration: String
    }

    sealed interface MediaDraftState : WithDuration {
        val media: List<Float>
    }

    data object Empty : DraftState

    data class Recording(val elapsedTime: String) : DraftState

    data class Saved(
        override val id: String,
        override val duration: String,
        override val media: List<Float>,
    ) : MediaDraftState

    data class Playing(
        override val id: String,
        override val duration: String,
        val elapsedTime: String,
        val position: Float,
        override val media: List<Float>,
    ) : MediaDraftState

    data class Paused(
        override val id: String,
        override val duration: String,
        val elapsedTime: String,
        val position: Float,
        override val media: List<Float>,
    ) : MediaDraftState
}
