/*
 * Holds two fixed recording presets, each exposing a file name, format, sample rate and duration
 * cap through getters backed by private constants, so code holding either preset reads its
 * settings without branching. Because the interface is sealed, these two nested objects are its
 * only implementations, and a `when` over them can be exhaustive without an `else`.
 */
package com.garrotia.voicemail.drop.recording.data

sealed interface AudioRecordingConfig {
    val fileName: String
    val format: AudioFormat
    val sampleRate: Int
    val maxDurationMillis: Long

    data object VoiceNote : AudioRecordingConfig {
        private const val SAMPLE_RATE = 48_000
        private const val MAX_DURATION_MILLIS = 300_000L // 5 minutes
        private const val FILE_NAME = "voice_note_recording"
        /**
         * Kept as a plain `val` rather than `const` because enum entries cannot be compile-time
         * constants.
         */
        private val FORMAT = AudioFormat.OGG_OPUS


        override val fileName: String
            get() = FILE_NAME

        override val format: AudioFormat
            get() = FORMAT

        override val sampleRate: Int
            get() = SAMPLE_RATE

        override val maxDurationMillis: Long
            get() = MAX_DURATION_MILLIS
    }

    data object VoicemailDrop : AudioRecordingConfig {
        private const val SAMPLE_RATE = 44_100
        private const val MAX_DURATION_MILLIS = 180_000L // 3 minutes
        private const val FILE_NAME = "recording"
        private val FORMAT = AudioFormat.MP3

        override val fileName: String
            get() = FILE_NAME

        override val format: AudioFormat
            get() = FORMAT

        override val sampleRate: Int
            get() = SAMPLE_RATE

        override val maxDurationMillis: Long
            get() = MAX_DURATION_MILLIS
    }

    enum class AudioFormat {
        MP3,
        OGG_OPUS,
    }
}
