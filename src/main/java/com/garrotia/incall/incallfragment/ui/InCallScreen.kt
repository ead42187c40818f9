/*
 * Hosts the in-call screen and connects it to its two Hilt view models. Content collects one-shot
 * streams (toasts, alert effects, navigation and carrier-transfer events) inside effects, and
 * collects state flows with lifecycle awareness. It passes those values into the stateless
 * InCallView, which stacks the banners above the info section and a bottom controls card.
 * displayFeedback maps each InCallEffect to an alert on the shared AlertHost. The
 * toInCallInfoViewState extension reshapes the call's view state for InCallInfoSection, and the
 * preview renders InCallView from fixed values.
 */
package com.garrotia.incall.incallfragment.ui

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.extended.dialog.doublePositive
import com.garrotia.design.compose.extended.dialog.text
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.extended.feedback.FeedbackBanner
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.design.compose.scaffold.sheet.rememberModalBottomSheetState
import com.garrotia.incall.incallfragment.InCallControlsViewModel
import com.garrotia.incall.incallfragment.InCallViewModel
import com.garrotia.incall.incallfragment.ToastEvent
import com.garrotia.navigation.routing.Routes
import kotlinx.coroutines.flow.merge
import unnamed.AlertHost
import unnamed.BasicTextDialog
import unnamed.CallQualityBannerState
import unnamed.CallActionsViewState
import unnamed.CallViewState
import unnamed.FeedbackBannerTheme
import unnamed.FeedbackStyle
import unnamed.GarrotiaTheme
import unnamed.InCallControlsViewState
import unnamed.InCallAvatarViewState
import unnamed.InCallCompanyViewState
import unnamed.InCallInfoViewState
import unnamed.InCallInterlocutorViewState
import unnamed.InCallUserLineViewState
import unnamed.InCallTimerViewState
import unnamed.InCallViewState
import unnamed.LoadingIndicator
import unnamed.LocalAlertHost
import unnamed.LowCallQualityBanner
import unnamed.NoCallQualityBanner
import unnamed.R
import unnamed.TractorTheme
import unnamed.VoicemailModalViewState
import unnamed.WarmTransferState

/**
 * Creates a screen instance only to call its InCallView with a hand-built state: a running call
 * with no contact, line or feedback text, no controls state, no banners and no-op callbacks.
 */
@Preview
@Composable
fun InCallScreenPreview() {
    TractorTheme {
        InCallScreen().InCallView(
            viewState = InCallViewState(
                callViewState = CallViewState(text = "00:00:20", isAnswerButtonVisible = false, isHangupEnabled = true),
                isCallMuted = false,
                contactViewState = null,
                lineViewState = null,
                feedbackTextRes = null,
            ),
            controlsViewState = null,
            onPickUp = { },
            onHangUp = { },
            onWarmTransferMerge = { },
            isDropdownExpanded = false,
            onDropdownDismissed = { },
            warmTransferBannerState = null,
            onBannerClicked = { },
            onParticipantsClicked = { },
            onLowQualityClicked = { },
            callQualityBannerType = NoCallQualityBanner,
            isLowQualityActionLoading = false,
        )
    }
}

/**
 * The info section's part of the call's view state: the contact as interlocutor (its number under
 * the name), the line, the keypad/IVR event and the timer, labelled with the call's status text
 * until the call has a start time.
 */
private fun InCallViewState.toInCallInfoViewState() = InCallInfoViewState(
    interlocutor = contactViewState?.let {
        // The mapping shifts field roles: the contact's phone number becomes the title and its
        // flag resource becomes `number`, which InCallInfoSection passes as the flag icon. A
        // contact with no phone number therefore falls back to the single bold name row.
        InCallInterlocutorViewState(
            avatar = InCallAvatarViewState(initials = null, placeholderRes = it.avatar.placeholderRes),
            name = it.displayName,
            title = it.phoneNumber,
            number = it.flagRes,
            company = InCallCompanyViewState(it.company.name, it.company.isVisible),
            canShowParticipants = it.isSeeParticipantVisible,
        )
    },
    ivrText = feedbackTextRes,
    userLine = lineViewState?.let { InCallUserLineViewState(it.flagRes, it.lineName, it.lineNumber) },
    timer = InCallTimerViewState(label = callViewState.text),
    elapsedTime = startTime,
)

/**
 * A UniqueScreen whose Content wires the view models and whose InCallView draws purely from its
 * parameters.
 */
class InCallScreen : UniqueScreen() {
    // Draws nothing when the modal state is null or not visible. The three callbacks (dismiss,
    // first action, second action) and the three labels (action, cancel, confirm) are passed by
    // position to doublePositive, so reordering either group pairs buttons with the wrong handler
    // or text.
    @Composable
    private fun VoicemailDropDialog(modalViewState: VoicemailModalViewState?) {
        if (modalViewState != null) {
            if (!modalViewState.isVisible) return
            val actionLabel = text(stringResource(R.string.voicemail_drop_dialog_action))
            val confirmLabel = text(stringResource(R.string.voicemail_drop_dialog_confirm))
            val cancelLabel = text(stringResource(R.string.voicemail_drop_dialog_cancel))
            BasicTextDialog(
                dialogTitle = { Text(stringResource(R.string.voicemail_drop_dialog_heading)) },
                dialogText = { Text(stringResource(R.string.voicemail_drop_dialog_message)) },
                dialogActions =
                    doublePositive(
                        { modalViewState.onDismiss() },
                        { modalViewState.onFirstAction() },
                        { modalViewState.onSecondAction() },
                        actionLabel,
                        cancelLabel,
                        confirmLabel,
                    ),
            )
        }
    }

    // Maps each effect to one FeedbackAlert with an info, success or warning style. Because
    // callers collect effects sequentially, the next effect is handled only after this call
    // returns.
    private suspend fun displayFeedback(
        feedbackHost: AlertHost,
        feedback: InCallEffect,
    ) {
        when (feedback) {
            is InCallEffect.BackToClient -> {
                feedbackHost.show(true) {
                    FeedbackAlert(
                        style = FeedbackStyle.info(),
                        title = stringResource(R.string.feedback_back_to_client),
                    )
                }
            }

            is InCallEffect.TimezoneInfo -> {
                feedbackHost.show(true) {
                    FeedbackAlert(
                        style = FeedbackStyle.info(),
                        actionText = stringResource(R.string.feedback_dismiss),
                        title =
                            if (feedback.time == null) {
                                stringResource(R.string.timezone_info_unknown)
                            } else {
                                stringResource(R.string.timezone_info, feedback.time)
                            },
                    )
                }
            }

            is InCallEffect.TransferSuccess -> {
                feedbackHost.show(true) {
                    FeedbackAlert(
                        style = FeedbackStyle.success(),
                        title = stringResource(R.string.transfer_success, feedback.destination ?: ""),
                        actionText = stringResource(R.string.feedback_dismiss),
                    )
                }
            }

            is InCallEffect.RecordingCantBeDisabled -> {
                feedbackHost.show(true) {
                    FeedbackAlert(
                        style = FeedbackStyle.warning(),
                        title = stringResource(R.string.feedback_recording_cant_be_disabled),
                    )
                }
            }

            is InCallEffect.RecordingCantBeEnabled -> {
                feedbackHost.show(true) {
                    FeedbackAlert(
                        style = FeedbackStyle.warning(),
                        title = stringResource(R.string.feedback_recording_cant_be_enabled),
                    )
                }
            }

            is InCallEffect.ConnectivityError -> {
                feedbackHost.show(true) {
                    FeedbackAlert(
                        style = FeedbackStyle.warning(),
                        title = stringResource(R.string.feedback_connectivity_error),
                    )
                }
            }

            is InCallEffect.AlreadyInCall -> {
                feedbackHost.show(true) {
                    FeedbackAlert(
                        style = FeedbackStyle.warning(),
                        title = stringResource(R.string.feedback_already_in_call),
                    )
                }
            }

            is InCallEffect.AutoClose -> {
                feedbackHost.show(true) {
                    FeedbackAlert(
                        style = FeedbackStyle.info(),
                        title = stringResource(R.string.feedback_auto_close),
                    )
                }
            }

            is InCallEffect.VoicemailDropSuccess -> {
                feedbackHost.show(true) {
                    FeedbackAlert(
                        style = FeedbackStyle.success(),
                        title = stringResource(R.string.feedback_voicemail_drop_success),
                    )
                }
            }

            is InCallEffect.VoicemailDropError -> {
                feedbackHost.show(true) {
                    FeedbackAlert(
                        style = FeedbackStyle.warning(),
                        title = stringResource(R.string.feedback_voicemail_drop_error),
                    )
                }
            }
        }
    }

    // Gets both view models, starts the event collectors, attaches the two bottom-sheet hosts,
    // collects the state flows, then draws InCallView and the voicemail dialog from the collected
    // values.
    @Composable
    override fun Content() {
        val viewModel: InCallViewModel = hiltViewModel()
        val context = LocalContext.current
        // Keyed on Unit, this collector starts once when Content enters composition and keeps the
        // context captured at that point; recompositions do not restart it.
        LaunchedEffect(Unit) {
            viewModel.toastEvents.collect { toastEvent ->
                val toastText =
                    when (toastEvent) {
                        // The when is used as a value over ToastEvent, so a new event constant
                        // needs a branch here before this compiles.
                        ToastEvent.NO_LINE -> context.getString(R.string.toast_no_line)
                        ToastEvent.UNAUTHORIZED_NUMBER -> context.getString(R.string.toast_unauthorized_number)
                    }
                Toast.makeText(context, toastText, Toast.LENGTH_LONG).show()
            }
        }

        // Throws if no alert host has been provided above this screen.
        val alertHost = LocalAlertHost.currentOrThrow
        val controlsViewModel: InCallControlsViewModel = hiltViewModel()

        // Effects from both view models are interleaved in arrival order; keying on alertHost
        // restarts the collection if a different host is supplied.
        LaunchedEffect(alertHost) {
            merge(viewModel.uiEvents, controlsViewModel.actions)
                .collect { inCallEffect ->
                    displayFeedback(alertHost, inCallEffect)
                }
        }

        // Navigation events open a sheet only for BottomSheet routes and are ignored for other
        // routes. A BottomSheet route whose provider does not yield a SheetScreen throws during
        // composition.
        NavigableModalBottomSheetHost(
            content = { sheetNavigator ->
                viewModel.navigationEvents.consumeAsState(sheetNavigator) { route ->
                    if (route is Routes.BottomSheet) {
                        val screen =
                            rememberScreen(route) as? SheetScreen
                                ?: error("ScreenProvider[$route] do not point to a SheetScreen")
                        sheetNavigator.show(screen)
                    }
                }
            },
        )

        // Initial values decide the first frame: a null call state shows the loading indicator,
        // NoCallQualityBanner hides the quality banner, and the false flags keep the dropdown
        // closed and the banner action not loading.
        val inCallState by viewModel.viewStates.collectAsStateWithLifecycle(null)
        val inCallControlState by controlsViewModel.viewState.collectAsStateWithLifecycle(null)
        val modalState by controlsViewModel.modalState.collectAsStateWithLifecycle(null)
        val isDropdownExpanded by controlsViewModel.voicemailDropdownVisible.collectAsStateWithLifecycle(false)
        val bannerState by viewModel.warmTransferStateFlow.collectAsStateWithLifecycle(null)
        val callQualityBannerType by viewModel.callQualityBannerFlow.collectAsStateWithLifecycle(NoCallQualityBanner)
        val isLowQualityActionLoading by viewModel.lowQualityBannerVisibleFlow.collectAsStateWithLifecycle(false)
        // The transition route and its screen are resolved on every composition, so a provider
        // that does not return a SheetScreen fails this screen at once, even if no carrier
        // transfer ever happens.
        val transitionRoute = Routes.BottomSheet.TransferToCarrierTransition(10)
        val transitionScreen =
            rememberScreen(transitionRoute) as? SheetScreen
                ?: error("ScreenProvider[$transitionRoute] do not point to a SheetScreen")
        // A separate sheet host for carrier transfers: each carrier-transfer event shows the
        // pre-resolved transition screen and then calls noOp, and dismissing the sheet reports
        // onCarrierTransferDismissed.
        NavigableModalBottomSheetHost(
            sheetState = rememberModalBottomSheetState(),
            onDismissRequest = viewModel::onCarrierTransferDismissed,
            content = { navigator ->
                LaunchedEffect(Unit) {
                    viewModel.carrierTransferEvents.collect {
                        navigator.show(transitionScreen)
                        viewModel.noOp()
                    }
                }
            },
        )

        // Clicks from the main view go to InCallViewModel, except the voicemail dropdown
        // dismissal, which belongs to the controls view model.
        InCallView(
            viewState = inCallState,
            controlsViewState = inCallControlState,
            onPickUp = viewModel::onPickUpButtonClicked,
            onHangUp = viewModel::onHangUpButtonClicked,
            onWarmTransferMerge = viewModel::onMergeTransferClicked,
            isDropdownExpanded = isDropdownExpanded,
            onDropdownDismissed = controlsViewModel::onVoicemailDropdownDismissed,
            warmTransferBannerState = bannerState,
            onBannerClicked = viewModel::onTalkBackClicked,
            onParticipantsClicked = viewModel::onParticipantsClicked,
            onLowQualityClicked = viewModel::onLowQualityClicked,
            callQualityBannerType = callQualityBannerType,
            isLowQualityActionLoading = isLowQualityActionLoading,
        )

        // Composed after the view, and it draws nothing until the controls view model emits a
        // visible modal state.
        VoicemailDropDialog(modalViewState = modalState)
    }

    // Stateless: every value and callback comes in as a parameter, which is why the preview can
    // call it directly.
    @Composable
    fun InCallView(
        viewState: InCallViewState?,
        controlsViewState: InCallControlsViewState?,
        onPickUp: () -> Unit,
        onHangUp: () -> Unit,
        onWarmTransferMerge: () -> Unit,
        isDropdownExpanded: Boolean,
        onDropdownDismissed: () -> Unit,
        warmTransferBannerState: WarmTransferState?,
        onBannerClicked: () -> Unit,
        onParticipantsClicked: () -> Unit,
        onLowQualityClicked: () -> Unit,
        callQualityBannerType: CallQualityBannerState,
        isLowQualityActionLoading: Boolean,
    ) {
        // A black base sits under the background image, which is cropped to fill the whole screen.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Black),
        ) {
            Image(
                painter = painterResource(R.drawable.in_call_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Banners stack top-down (reconnection, low quality, warm transfer) and push the
            // content box down, which then fills the remaining height.
            Column(modifier = Modifier.fillMaxSize()) {
                if (viewState?.isReconnecting == true) {
                    ReconnectionBanner()
                }

                // The type check smart-casts the banner state, and its one-way flag picks both
                // strings. The title goes in as the banner message and the description as its
                // action title.
                if (callQualityBannerType is LowCallQualityBanner) {
                    val isOneWay = callQualityBannerType.isOneWay
                    val title =
                        if (isOneWay) {
                            stringResource(R.string.low_quality_one_way_title)
                        } else {
                            stringResource(R.string.low_quality_title)
                        }
                    val description =
                        if (isOneWay) {
                            stringResource(R.string.low_quality_one_way_description)
                        } else {
                            stringResource(R.string.low_quality_description)
                        }
                    FeedbackBanner(
                        theme = FeedbackBannerTheme.warning,
                        message = title,
                        actionTitle = description,
                        onClick = onLowQualityClicked,
                        isLoading = isLowQualityActionLoading,
                    )
                }

                // Shown only while the transfer is active and the call is not reconnecting. For
                // example, isActive true with isReconnecting true hides it, while a null view
                // state does not block it.
                if (warmTransferBannerState?.isActive == true &&
                    (viewState == null || viewState.isReconnecting.not())
                ) {
                    // Clicks are ignored unless cancelEnabled is true on the state captured at
                    // this composition, so the banner can be visible but inert.
                    WarmTransferBanner(
                        mainText = LocalContext.current.getString(
                            R.string.warm_transfer_banner_text,
                            warmTransferBannerState.destination,
                        ),
                        startTime = viewState?.warmTransferStartTime,
                        onClick = { if (warmTransferBannerState.cancelEnabled) onBannerClicked() },
                    )
                }

                // The info section is laid out at the top of this box, and the controls card is
                // aligned to its bottom centre in the same box. Until a view state arrives, only a
                // centred loading indicator appears.
                Box(modifier = Modifier.fillMaxSize()) {
                    if (viewState != null) {
                        InCallInfoSection(viewState.toInCallInfoViewState(), onParticipantsClicked)

                        // Only the top corners use the theme's large radius; the bottom corners
                        // are square against the screen edge, over a 55%-alpha inverted
                        // background.
                        Card(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            shape = RoundedCornerShape(
                                GarrotiaTheme.shapes.large.topStart,
                                GarrotiaTheme.shapes.large.topEnd,
                                CornerSize(0.dp),
                                CornerSize(0.dp),
                            ),
                            colors = CardDefaults.cardColors(GarrotiaTheme.colors.background.inverted.copy(alpha = 0.55f)),
                        ) {
                            // Arguments are positional: answer visibility and hang-up enablement
                            // come from callViewState, and the last two booleans tell the controls
                            // whether the warm-transfer banner is active and whether the
                            // low-quality banner is shown.
                            InCallControlsSection(
                                CallActionsViewState(viewState.callViewState.isAnswerButtonVisible, viewState.callViewState.isHangupEnabled),
                                controlsViewState,
                                onPickUp,
                                onHangUp,
                                onWarmTransferMerge,
                                isDropdownExpanded,
                                onDropdownDismissed,
                                warmTransferBannerState?.isActive == true,
                                callQualityBannerType is LowCallQualityBanner,
                            )
                        }
                    } else {
                        // Shown whenever the collected call state is still null.
                        LoadingIndicator(Modifier.align(Alignment.Center))
                    }
                }
            }
        }
    }
}
