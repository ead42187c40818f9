/*
 * Shows an educational bottom sheet with an illustration, a title, a description and a
 * call-to-action button that leads on to the carrier network preferences sheet. The screen object
 * configures the sheet, gets a Hilt view model through Voyager, and reports view, close and button
 * events to it. TransferToCarrierEducationContent holds no state: it draws the layout and only
 * passes the click back through its callback. On click the screen hides the current sheet and then
 * shows the preferences sheet resolved from the ScreenRegistry. That route must therefore be
 * registered to a SheetScreen before this content composes.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import unnamed.DrawableRes
import unnamed.FilledButton
import unnamed.ResourceIds

/**
 * As a data object, one instance serves every navigation to this route, so per-visit state belongs
 * in the view model rather than here.
 */
internal data object TransferToCarrierEducationScreen : UniqueScreen(), SimpleSheetScreen {

    @Composable
    override fun ScreenSheetState.Config() {
        // The sheet opens without a header, skips the partially expanded state, and can be
        // dismissed by the user.
        setShowHeader(false)
        setSkipPartiallyExpanded(true)
        setTitle("")
        setDismissible(true)
    }

    @Composable
    override fun ColumnLayoutScope.Content() {
        // Obtained through Voyager's Hilt integration, scoped to this screen.
        val viewModel = getViewModel<TransferToCarrierEducationViewModel>()
        val sheetNavigator = LocalSheetNavigator.currentOrThrow
        // Target route carries the EDUCATION source value to the preferences screen.
        val carrierNetworkPreferences = Routes.BottomSheet.CarrierNetworkPreferences(
            Routes.BottomSheet.CarrierNetworkPreferences.Source.EDUCATION
        )
        // Looked up once per route value and kept across recompositions; a registry entry that is
        // not a SheetScreen throws IllegalStateException during composition, so a wrong
        // registration fails before any click.
        val carrierNetworkScreen = remember(carrierNetworkPreferences) {
            ScreenRegistry.get(carrierNetworkPreferences) as? SheetScreen
                ?: error("ScreenProvider[$carrierNetworkPreferences] do not point to a SheetScreen")
        }

        // Keyed on the view model, so onViewed runs when the content enters composition and not
        // again on recomposition.
        LaunchedEffect(viewModel) {
            viewModel.onViewed()
        }

        // The handler is set on every composition; it reports the close before navigating back,
        // and then returns true.
        sheetState.setCheckedState {
            viewModel.onCloseClicked()
            sheetNavigator.onBack()
            true
        }

        // Reports the click first, then hides this sheet before showing the preferences sheet in
        // its place.
        TransferToCarrierEducationContent {
            viewModel.onAddCarrierNumberClicked()

            sheetNavigator.hide()

            sheetNavigator.show(carrierNetworkScreen)
        }
    }
}

// Label shown inside the filled action button.
internal val continueButtonContent: @Composable MultiSelectionTopBarScope.() -> Unit = {
    PlainText(text = stringResource(ResourceIds2.string_continue), style = TractorTheme.typography.buttonLabel)
}


/**
 * The only input is the click callback, which goes straight to the button, so previews and tests
 * can render this without a view model.
 */
@Composable
fun TransferToCarrierEducationContent(
    onAddCarrierNumberClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TractorTheme.dimens.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 200dp circle on the secondary background colour, with the 60dp illustration centred
        // inside.
        Box(
            modifier = Modifier
                .size(200.dp)
                .background(TractorTheme.colors.background.secondary, TractorTheme.shapes.circle)
                .testTag("transfer_to_carrier_education_image"),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(DrawableRes.transferToCarrierEducationIllustration),
                contentDescription = null,
                modifier = Modifier.size(60.dp),
            )
        }
        Spacer(Modifier.height(TractorTheme.dimens.spacing.medium))
        // Test tags on the image box, title, description and button give UI tests stable handles
        // for each element.
        PlainText(
            text = stringResource(ResourceIds.transferToCarrierEducationTitle),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("transfer_to_carrier_education_title"),
            style = TractorTheme.typography.title,
            color = TractorTheme.colors.text.primary,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(TractorTheme.dimens.spacing.medium))
        PlainText(
            text = stringResource(ResourceIds.transferToCarrierEducationDescription),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("transfer_to_carrier_education_description"),
            style = TractorTheme.typography.body,
            color = TractorTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
        )
        // A larger gap than the two medium spacers above separates the text block from the button.
        Spacer(Modifier.height(TractorTheme.dimens.spacing.large))
        FilledButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("transfer_to_carrier_education_cta"),
            onClick = onAddCarrierNumberClicked,
        ) {
            PlainText(text = stringResource(ResourceIds.transferToCarrierEducationCta))
        }
    }
}
