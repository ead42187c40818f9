package com.garrotia.entity

/**
 * Four transcription states: available, or one of three named conditions.
 */
enum class TranscriptionStatus {
    AVAILABLE,
    BAD_ACOUSTICS,
    LOW_CONFIDENCE,
    NO_SPEECH_DETECTED
}
