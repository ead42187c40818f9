package unnamed

import com.garrotia.calldetail.ui.viewstate.SpeakerColorType

/** One utterance of a transcription: who spoke, when (seconds into the recording), and its marked sections. */
data class UtteranceViewState(
    val colorType: SpeakerColorType,
    val speakerName: String?,
    val startTime: Double,
    val endTime: Double,
    val sections: List<Section>,
    /** The words said, each with its time span, for the player's highlight. */
    val segments: List<Utterance.Segment> = emptyList(),
) {
    /** A stretch of the utterance's text, from startIndex to endIndex; keywords are highlighted. */
    data class Section(
        val startIndex: Int,
        val endIndex: Int,
        val isKeyword: Boolean,
    )
}
