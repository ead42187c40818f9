/*
 * Shows a bottom sheet where the user enters a carrier phone number and country, and saves them
 * through CarrierNetworkViewModel. The view model's flows drive the sheet: the save-enabled and
 * save-loading states choose the primary action, events become feedback messages, and shouldClose
 * pops the navigator. The typed value lives in local Compose state, seeded from the constructor
 * strings and then overwritten as the view model publishes the stored number and country. Clicks
 * on the sheet's primary action send the current input to the view model.
 */
package com.garrotia.preferences.calling.carrier

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.atom.Text as Caption
import com.garrotia.design.compose.atom.Divider
import com.garrotia.design.compose.extended.textfield.phone.number.PhoneNumberField
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.interop.LocalBottomSheetModal
import com.garrotia.design.interop.LocalFeedbackManager
import unnamed.GarrotiaTheme
import unnamed.SheetHeaderController as BottomSheetController
import unnamed.BottomSheetPrimaryAction
import com.garrotia.design.compose.extended.textfield.phone.number.PhoneNumberFieldValue
import unnamed.Strings
import com.garrotia.design.cards.country.countryCode
import androidx.compose.foundation.layout.ColumnScope
import cafe.adriel.voyager.hilt.getViewModel
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.navigation.routing.Routes

/**
 * Only the two primary properties take part in equals, hashCode and copy, so copy() starts again
 * with source at PREFERENCES.
 */
data class CarrierNetworkScreen(
    val carrierPhoneNumber: String,
    val carrierCountryCode: String,
) : UniqueScreen(), SimpleSheetScreen {

    /** Where the sheet was opened from; from a call, a saved number also transfers the call to it. */
    private var source = Routes.BottomSheet.CarrierNetworkPreferences.Source.PREFERENCES

    /** Opened through its route: the view model loads the stored number and country. */
    constructor(source: Routes.BottomSheet.CarrierNetworkPreferences.Source) : this("", "") {
        // The property initializer runs inside the primary constructor call, before this body, so
        // this assignment replaces the PREFERENCES default.
        this.source = source
    }

    @Composable
    override fun ColumnScope.Content() {
        // The view model loads the stored number and country when the screen opens.
        val viewModel = getViewModel<CarrierNetworkViewModel>()
        // Keyed on the view model instance, onLaunch runs once per instance, not on every
        // recomposition.
        LaunchedEffect(viewModel) { viewModel.onLaunch() }

        // currentOrThrow throws when the screen is composed without a bottom sheet modal or a
        // navigator provided.
        val bottomSheet: BottomSheetController = LocalBottomSheetModal.currentOrThrow
        val navigator = LocalNavigator.currentOrThrow

        val context = LocalContext.current
        val feedbackHost = LocalFeedbackManager.current

        val isSaveEnabled by viewModel.isSaveEnabled.collectAsStateWithLifecycle()
        val isSaveLoading by viewModel.isSaveLoading.collectAsStateWithLifecycle()

        // Sets the bottom sheet header and its primary action from the save state
        LaunchedEffect(bottomSheet, isSaveEnabled, isSaveLoading) {
            bottomSheet.setHeader(context.getString(Strings.carrier_network_title), showCloseButton = true)
            if (isSaveLoading) {
                bottomSheet.setPrimaryAction(BottomSheetPrimaryAction.Loading)
            } else {
                bottomSheet.setPrimaryAction(
                    BottomSheetPrimaryAction.Button(context.getString(Strings.save), isSaveEnabled)
                )
            }
        }

        // The collection restarts if the feedback host changes; null message ids are skipped, and
        // when no host is provided the message is dropped by the safe call.
        LaunchedEffect(feedbackHost) {
            viewModel.events.collect { messageRes ->
                if (messageRes != null) {
                    feedbackHost?.showFeedbackMessage(context.getString(messageRes))
                }
            }
        }

        val shouldClose by viewModel.shouldClose.collectAsStateWithLifecycle()
        // The effect also runs on first composition with false and does nothing; it pops only once
        // the flow emits true.
        LaunchedEffect(shouldClose) {
            if (shouldClose) {
                navigator.pop()
            }
        }

        Column(
            modifier = Modifier
                .padding(vertical = GarrotiaTheme.dimensions.spacing.GapTriplex)
        ) {
            Divider()
            // Without keys, this state survives recomposition. At this point carrierPhoneNumber
            // and carrierCountryCode still mean the class properties, because the local delegates
            // of the same names are declared below.
            var input by remember {
                mutableStateOf(PhoneNumberFieldValue.from(carrierPhoneNumber, carrierCountryCode))
            }
            val carrierPhoneNumber by viewModel.carrierPhoneNumber.collectAsStateWithLifecycle()
            val carrierCountryCode by viewModel.carrierCountryCode.collectAsStateWithLifecycle()
            // Keeps the typed input in sync with the values held by the view model
            LaunchedEffect(carrierCountryCode) {
                input = input.withCountryCode(carrierCountryCode)
            }
            // An empty number from the view model keeps whatever number is already typed.
            LaunchedEffect(carrierPhoneNumber) {
                if (carrierPhoneNumber.isNotEmpty()) {
                    input = input.withNumber(carrierPhoneNumber)
                }
            }
            // input is a state-backed delegate, so each click reads the latest typed value, not
            // the value when the collector started. transferOnSave is true only when the sheet was
            // opened with the IN_CALL source.
            LaunchedEffect(bottomSheet) {
                bottomSheet.primaryActionClicks.collect {
                    viewModel.onSavePhoneNumber(input.value, input.countryCode, transferOnSave = source == Routes.BottomSheet.CarrierNetworkPreferences.Source.IN_CALL)
                }
            }
            // Typing updates the local state and sends only the number text to the view model. The
            // country code reaches the view model only through remote verification and the save
            // call.
            PhoneNumberField(
                value = input,
                onValueChange = { value ->
                    input = value
                    viewModel.onCarrierPhoneNumberChange(value.value)
                },
                onRemoteVerificationNeeded = {
                    viewModel.verifyValueRemotely(value = input.countryCode)
                },
            )
            // The test tag lets UI tests find the caption.
            Caption(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        horizontal = GarrotiaTheme.dimensions.spacing.GapTriplex,
                        vertical = GarrotiaTheme.dimensions.spacing.GapVertical,
                    )
                    .testTag("carrier-network-caption"),
                text = stringResource(id = Strings.carrier_network_caption),
                style = GarrotiaTheme.typography.caption,
            )
        }
    }
}
