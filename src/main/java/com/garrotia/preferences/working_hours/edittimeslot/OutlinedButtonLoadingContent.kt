/*
 * Fills the outlined button's row with two AnimatedVisibility slots driven by the outlined flag of
 * ButtonLoadingState. Both slot contents come from the shared singletons object of the edit
 * screen, the loader from its first loader lambda and the label from its first text lambda.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import unnamed.ButtonLoadingState

internal class OutlinedButtonLoadingContent(
    private val loading: ButtonLoadingState
) {
    @Composable
    fun invoke(outlinedButton: RowScope) {
        val isLoading = loading.isOutlinedLoading()
        val singletons = `ComposableSingletons$EditTimeSlotScreenKt`
        val loaderContent = singletons.animatedLoaderLambda1
        // The loader is shown while loading, the label otherwise
        outlinedButton.AnimatedVisibility(
            visible = isLoading,
            content = loaderContent
        )
        // The label slot is placed after the loader in the same row, and its visibility comes from
        // a second isOutlinedLoading call.
        outlinedButton.AnimatedVisibility(
            visible = !loading.isOutlinedLoading(),
            content = singletons.animatedTextLambda1
        )
    }
}
