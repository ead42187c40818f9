/*
 * Fills the filled button's row with two AnimatedVisibility slots driven by the filled flag of
 * ButtonLoadingState. Both slot contents come from the shared singletons object of the edit
 * screen, the loader from its second loader lambda and the label from its second text lambda.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import unnamed.ButtonLoadingState

internal class FilledButtonLoadingContent(
    private val loading: ButtonLoadingState
) {
    @Composable
    fun invoke(filledButton: RowScope) {
        val isLoading = loading.isFilledLoading()
        val singletons = `ComposableSingletons$EditTimeSlotScreenKt`
        val loaderContent = singletons.animatedLoaderLambda2
        // The loader is shown while loading, the label otherwise
        filledButton.AnimatedVisibility(
            visible = isLoading,
            content = loaderContent
        )
        // The label slot is placed after the loader in the same row, and its visibility comes from
        // a second isFilledLoading call.
        filledButton.AnimatedVisibility(
            visible = !loading.isFilledLoading(),
            content = singletons.animatedTextLambda2
        )
    }
}
