/*
 * Runs when a sheet closes and acts only if the recorded destination is the unavailable-reasons
 * sheet, using the shared flag to tell whether a reason arrived.
 */
package com.garrotia.settings

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.navigation.routing.Routes

import kotlin.jvm.internal.Ref

import androidx.compose.runtime.MutableState

private class ReasonSheetClosedAction(
    private val sheetDestination: Ref.ObjectRef<Routes>,
    private val hasReasonResult: MutableState<Boolean>,
    private val viewModel: SettingsViewModel,
) : () -> Unit {
    override fun invoke() {
        if (sheetDestination.element == Routes.BottomSheet.UnavailableReasons) {
            val hasReason = hasReasonResult.value
            // Sheet closed without a chosen reason: fall back to OTHER
            if (!hasReason) {
                viewModel.onReasonSelected(AvailabilityPreference.OTHER)
                return
            }
            // If a reason arrived, the flag is cleared so the next close starts from false; on the
            // fallback path, the flag is already false.
            hasReasonResult.value = false
        }
    }
}
