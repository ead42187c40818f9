/*
 * Provides the remembered effect block that tells the view model to pause playback when the screen
 * pauses or is disposed.
 */
package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/**
 * Without keys, remember keeps the block built for the first view model.
 */
@Composable
fun rememberOnStopEffect(viewModel: VoicemailListingViewModel) =
    remember<LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult> {
        { ResumeEffectObserver(this, viewModel) }
    }
