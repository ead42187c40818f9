/*
 * Enumerates the four status values carried by a call transcription.
 */
package com.garrotia.entity.transcription

enum class TranscriptionStatus {
    AVAILABLE,
    BAD_ACOUSTICS,
    LOW_CONFIDENCE,
    NO_SPEECH_DETECTED
}
