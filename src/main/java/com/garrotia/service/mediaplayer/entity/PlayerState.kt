/*
 * Lists three playback states: buffering, ready to play, and ended.
 */
package com.garrotia.service.mediaplayer.entity

enum class PlayerState {
    BUFFERING,
    READY,
    ENDED
}
