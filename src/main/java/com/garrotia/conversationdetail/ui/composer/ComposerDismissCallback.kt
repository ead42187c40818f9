/*
 * Disposal hook that releases the composer view model's resources when its effect leaves
 * composition.
 */
package com.garrotia.conversationdetail.ui.composer

import androidx.compose.runtime.DisposableEffectResult

internal class ComposerDismissCallback(
    private val viewModel: ComposerViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.releaseResources()
    }
}
