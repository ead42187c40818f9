/*
 * Plays the default media item once, without looping, scoped to the call record class.
 */
package com.garrotia.incall.incallfragment

import unnamed.CallRecord
import unnamed.DefaultMediaItem

private suspend fun InCallViewModel.collectCallQualityBanner() {
    mediaPlayerGateway.run {
        setScope(CallRecord::class)
        setMediaItem(DefaultMediaItem)
        setLooping(false)
        play()
    }
}
