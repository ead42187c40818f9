/*
 * Holds a player's transcription view state: availability with an Int icon value, optional
 * classification text, utterances and a dialogue flag.
 */
package unnamed

data class PlayerTranscriptionViewState(
    val playerInfo: String?,
    val isAvailable: Boolean,
    val availabilityIcon: Int,
    val classificationText: String?,
    val utterances: List<UtteranceViewState>,
    val isDialogue: Boolean
)
