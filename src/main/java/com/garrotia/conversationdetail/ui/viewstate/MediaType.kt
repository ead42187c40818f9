/*
 * Enumerates five media kinds: PDF, picture, video, audio and other.
 */
package com.garrotia.conversationdetail.ui.viewstate

enum class MediaType {

    PDF, PICTURE, VIDEO, AUDIO, OTHER
}
