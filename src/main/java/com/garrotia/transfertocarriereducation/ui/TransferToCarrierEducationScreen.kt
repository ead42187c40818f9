package com.garrotia.transfertocarriereducation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.LocalSheetNavigator
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.navigation.routing.Routes
import com.garrotia.transfertocarriereducation.viewmodel.TransferToCarrierEducationViewModel
import unnamed.ColumnLayoutScope
import unnamed.MultiSelectionTopBarScope
import unnamed.PlainText
import unnamed.ResourceIds2
import cafe.adriel.voyager.core.registry.ScreenRegistry
import unnamed.ScreenSheetState
import unnamed.TractorTheme

internal data object TransferToCarrierEducationScreen : UniqueScreen(), SimpleSheetScreen {

    @Composable
    override fun ScreenSheetState.Config() {
        setShowHeader(false)
        setSkipPartiallyExpanded(true)
        setTitle("")
        setDismissible(true)
    }

    @Composable
    override fun ColumnLayoutScope.Content() {
        val viewModel = getViewModel<TransferToCarrierEducationViewModel>()
        val sheetNavigator = LocalSheetNavigator.currentOrThrow
        val carrierNetworkPreferences = Routes.BottomSheet.CarrierNetworkPreferences(
            Routes.BottomSheet.CarrierNetworkPreferences.Source.EDUCATION
        )
        // Resolved once per route value; fails at composition if the registry maps this route to a
        // screen that is not a sheet.
        val carrierNetworkScreen = remember(carrierNetworkPreferences) {
            ScreenRegistry.get(carrierNetworkPreferences) as? SheetScreen
                ?: error("ScreenProvider[$carrierNetworkPreferences] do not point to a SheetScreen")
        }

        // Keyed on the view model, so onViewed runs once per view model instance rather than on
        // every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.onViewed()
        }

        // Dismissing the sheet reports the close to the view model before popping this sheet.
        sheetState.setCheckedState {
            viewModel.onCloseClicked()
            sheetNavigator.onBack()
            true
        }

        TransferToCarrierEducationScreen {
            viewModel.onAddCarrierNumberClicked()

            // This sheet is hidden before the carrier network preferences sheet, tagged with the
            // EDUCATION source, is shown.
            sheetNavigator.hide()

            sheetNavigator.show(carrierNetworkScreen)
        }
    }
}

// Label shown inside the filled action button.
internal val continueButtonContent: @Composable MultiSelectionTopBarScope.() -> Unit = {
    PlainText(text = stringResource(ResourceIds2.string_continue), style = TractorTheme.typography.buttonLabel)
}
