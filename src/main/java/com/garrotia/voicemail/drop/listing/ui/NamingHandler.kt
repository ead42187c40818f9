/*
 * Remembers a click callback that records the start of a naming flow and pushes the naming screen,
 * passing it the names already in use.
 */
package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.voicemail.drop.naming.NamingScreen

// Opens the naming screen for a new voicemail.
@Composable
internal fun rememberNamingHandler(viewModel: VoicemailListingViewModel, navigator: Navigator) = remember(
    viewModel,
    navigator,
) { {
    val currentName = ""
    val voicemailHelperScreen = NamingScreen(
        viewModel.getOtherVoicemailNames(currentName)
    )
    // The start is recorded before navigation, using the funnel id that the new screen carries.
    viewModel.onRecordMessageClicked(voicemailHelperScreen.funnelId,)
    navigator.push(voicemailHelperScreen)
} }
