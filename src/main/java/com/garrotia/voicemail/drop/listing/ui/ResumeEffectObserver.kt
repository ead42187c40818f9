package com.garrotia.voicemail.drop.listing.ui

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

// Notifies the view model when the screen is paused or leaves composition.
class ResumeEffectObserver(
    private val scope: LifecycleResumePauseEffectScope,
    private val viewModel: VoicemailListingViewModel,
) : LifecyclePauseOrDisposeEffectResult {
    private val onDispose: () -> Unit = {
            viewModel.onPausePlayback()
        }

    /**
     * Called on pause and also on disposal, so leaving composition counts as a pause to the view
     * model.
     */
    override fun runPauseOrOnDisposeEffect() {
        onDispose()
    }
}
