package com.garrotia.preferences.calling

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.atom.Loader
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.navigation.sheet.LocalSheetNavigator
import com.garrotia.design.interop.LocalFeedbackMessage
import com.garrotia.navigation.routing.Routes
import unnamed.CallingInfo
import unnamed.CircularLoaderStyle
import unnamed.DesignTheme
import unnamed.WrapUpTimeState

/** The wrap-up time as the calling screen shows it: minutes, seconds and their label. */
typealias WrapUpTimeValue = WrapUpTimeState

/** The carrier number row: the number and its country's flag. */
data class CarrierPhoneNumber(val text: String, val icon: Int)

/** The carrier number of the view model's calling info, with the default flag when it has none. */
internal fun CallingInfo.toCarrierPhoneNumber() =
    CarrierPhoneNumber(text = phoneNumber, icon = flagRes ?: R.drawable.ic_flag_default)

/** The calling preferences' sections, one under the other, spaced and padded from the sheet's edges. */
@Composable
internal fun SectionContainer(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(DesignTheme.dimensions.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(DesignTheme.dimensions.spacing.medium),
        content = content,
    )
}

/**
 * The calling preferences: wrap-up time, auto-close of conversations, the carrier number for
 * transfers and, when the workspace has it, the voicemail-drop greetings. The view model loads them
 * when the screen opens; its messages show in the host's feedback, when it has one.
 */
@Composable
internal fun callingContent() {
    val viewModel = CallingScreen.getViewModel<CallingViewModel>()
    LaunchedEffect(viewModel) { viewModel.onLaunched() }

    val context = LocalContext.current
    val feedback = LocalFeedbackMessage.current
    LaunchedEffect(feedback) {
        viewModel.messageResIds.collect { feedback?.showSuccess(context.getString(it)) }
    }
    LaunchedEffect(feedback) {
        viewModel.errorResIds.collect { feedback?.showError(context.getString(it)) }
    }

    val saving by viewModel.saving.collectAsStateWithLifecycle()
    val wrapUpTime by viewModel.wrapUpTime.collectAsStateWithLifecycle()
    val autoCloseEnabled by viewModel.autoCloseEnabled.collectAsStateWithLifecycle()
    val callingInfo by viewModel.callingInfo.collectAsStateWithLifecycle()
    val isVoicemailDropAvailable by viewModel.isVoicemailDropAvailable.collectAsStateWithLifecycle()
    val showVoicemailDropOnboarding by viewModel.showVoicemailDropOnboarding.collectAsStateWithLifecycle()

    val navigator = LocalSheetNavigator.currentOrThrow
    val carrierNetworkScreen = rememberScreen(
        Routes.BottomSheet.CarrierNetworkPreferences(Routes.BottomSheet.CarrierNetworkPreferences.Source.PREFERENCES),
    )
    val voicemailDropScreen = rememberScreen(Routes.BottomSheet.VoicemailDropPreferences)

    CallingScreen.WrapUpTime(wrapUpTime, saving, viewModel::onConfirmationClicked)
    CallingScreen.AutoCloseConversation(autoCloseEnabled, viewModel::onAutoCloseConversationEnabled)
    CallingScreen.TransferCarrierNetwork(
        phoneNumber = callingInfo.toCarrierPhoneNumber(),
        showPhoneNumber = callingInfo.phoneNumber.isNotEmpty(),
        onClick = { navigator.push(carrierNetworkScreen) },
        onDeletePhoneNumber = viewModel::onDeletePhoneNumber,
    )
    if (isVoicemailDropAvailable) {
        CallingScreen.VoicemailDrop(showVoicemailDropOnboarding) { navigator.push(voicemailDropScreen) }
    }
}

/** The voicemail-drop row's label. */
@Composable
internal fun listItemLabel() {
    Text(
        text = stringResource(R.string.voicemail_drop_title),
        modifier = Modifier.testTag("voicemail-drop-label"),
        style = DesignTheme.typography.body,
    )
}

/** The carrier-number row's label. */
@Composable
internal fun listItemContent() {
    Text(
        text = stringResource(R.string.transfer_carrier_network_title),
        modifier = Modifier.testTag("transfer-carrier-network-label"),
        style = DesignTheme.typography.body,
    )
}

@Composable
internal fun autoCloseConversationLabel() {
    Text(
        text = stringResource(R.string.auto_close_conversation_title),
        modifier = Modifier.testTag("auto-close-conversation-label"),
        style = DesignTheme.typography.body,
    )
}

@Composable
internal fun autoCloseConversationDescription() {
    Text(
        text = stringResource(R.string.auto_close_conversation_description),
        modifier = Modifier.testTag("auto-close-conversation-description"),
        color = DesignTheme.colors.text.secondary,
        style = DesignTheme.typography.caption,
    )
}

/** Shown in place of the wrap-up time while it is saved. */
@Composable
internal fun animatedVisibilityContent() {
    Loader(
        modifier = Modifier.testTag("wrapUpTimeLoader"),
        style = CircularLoaderStyle(color = DesignTheme.colors.icon.primary),
    )
}
