/*
 * Holds one call's transcription result: optional summary and transcript, topics, a three-valued
 * sentiment, a status and the call identifier.
 */
package com.garrotia.entity.transcription

import unnamed.Transcript

data class CallTranscription(
    val summary: String?,
    val topics: List<String>,
    val sentiment: Sentiment,
    val transcript: Transcript?,
    val status: TranscriptionStatus,
    val callUuid: String
) {
    enum class Sentiment {
        NEUTRAL, NEGATIVE, POSITIVE
    }
}
