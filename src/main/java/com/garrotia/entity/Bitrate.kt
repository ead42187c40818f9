/*
 * Audio bitrate levels, each with a quality name and a kbps rate.
 */
package com.garrotia.entity

enum class Bitrate(val quality: String, val kbps: Int) {
    HIGHEST_QUALITY("highest", 32),
    MEDIUM_QUALITY("medium", 24),
    PHONE_QUALITY("phone", 16);

    companion object {
        private val DEFAULT = HIGHEST_QUALITY

        /**
         * An unknown quality name falls back to HIGHEST_QUALITY, so "phone" gives 16 kbps and any
         * unmatched name gives 32.
         */
        fun fromQuality(quality: String) = entries.firstOrNull { it.quality == quality } ?: DEFAULT
    }
}
