/*
 * Enumerates four player states, with LOADING separate from both PAUSED and PLAYING.
 */
package com.garrotia.design.compose.extended.player

enum class PlayerState {
    PAUSED,
    PLAYING,
    FINISHED,
    LOADING
}
