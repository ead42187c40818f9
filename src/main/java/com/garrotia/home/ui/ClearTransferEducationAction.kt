/*
 * Dismisses whatever bottom sheet the shared route state holds by setting that state to null.
 */
package com.garrotia.home.ui

import com.garrotia.home.HomeViewModel
import com.garrotia.navigation.routing.Routes
import androidx.compose.runtime.MutableState

internal class ClearTransferEducationAction(private val viewModel: HomeViewModel, private val currentSheetRoute: MutableState<Routes?>) : () -> Unit {
    override fun invoke() {
        // This check runs before the route is cleared, because the route must still be set to
        // recognise the education sheet.
        if (currentSheetRoute.value is Routes.BottomSheet.TransferToCarrierEducation) {
            viewModel.onTransferToCarrierEducationDismissed()
        }
        currentSheetRoute.value = null
    }
}
