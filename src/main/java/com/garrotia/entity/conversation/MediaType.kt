/*
 * Five serializable media kinds: file, photo, document scanning, audio and video.
 */
package com.garrotia.entity.conversation

import java.io.Serializable

enum class MediaType : Serializable {
    FILE,
    PHOTO,
    DOCUMENT_SCANNING,
    AUDIO,
    VIDEO
}
