package unnamed

/**
 * One turn of a transcript: the speaker of its audio channel, its time span in seconds and the
 * words said, each with its own time span. Sections mark character ranges of the text.
 */
data class Utterance(
    val speaker: Speaker?,
    val speakerName: String?,
    val startTime: Double,
    val endTime: Double,
    val segments: List<Segment>,
    val sections: List<Section> = emptyList(),
) {
    data class Segment(val text: String, val startTime: Double, val endTime: Double)

    data class Section(val startIndex: Int, val endIndex: Int, val isKeyword: Boolean)
}

/** The side of a call that an audio channel of a transcript belongs to. */
sealed interface Speaker

data class AgentSpeaker(val agentId: String) : Speaker

data class ExternalSpeaker(val number: String) : Speaker
