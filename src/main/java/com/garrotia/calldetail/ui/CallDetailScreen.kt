/*
 * Shows the details of one call, chosen by callId, using three view models: call details, the
 * recording player and the availability banner. The call view state drives the header, the body
 * and the player: each resume feeds its recording URL into the player. One-shot flows from the
 * view models are collected in effects and turned into side effects: clipboard copies with a
 * toast, root-navigator pushes, and alerts. The banner fetch runs on the ON_CREATE lifecycle event
 * and onLaunched runs once when the screen enters composition.
 */
package com.garrotia.calldetail.ui

import android.widget.Toast

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.navigator.currentOrThrow

import com.garrotia.banner.BannerViewModel
import com.garrotia.banner.ui.AvailabilityBanner
import com.garrotia.calldetail.CallDetailViewModel
import com.garrotia.calldetail.LocalCallDetailInterop
import com.garrotia.calldetail.PlayerViewModel
import com.garrotia.calldetail.R
import com.garrotia.calldetail.ui.player.PlayerBottomSheet
import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.extended.empty.EmptySection
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.navigation.LocalRootNavigator
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.entity.analytics.Section
import com.garrotia.navigation.routing.Routes

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import unnamed.AlertHost
import unnamed.FeedbackStyle
import unnamed.CallDetailFeedback
import unnamed.CallDone
import unnamed.CallFailure
import unnamed.ContactFailure
import unnamed.CallbackAccepted
import unnamed.CallbackDone
import unnamed.ErrorFeedback
import unnamed.LocalAlertHost
import unnamed.PlayerEvent
import unnamed.PlayerError
import unnamed.SharePlayerFailed
import unnamed.PlayerSheetState
import unnamed.copyTextToClipboard
import unnamed.SmsFailure

/**
 * As a data class, two instances are equal exactly when their callId values match.
 */
data class CallDetailScreen(val callId: Long) : UniqueScreen() {

    @Composable
    override fun Content() {
        // The factory lambda runs only when the view model is first created for this owner, so
        // callId is fixed for that instance's lifetime.
        val viewModel = hiltViewModel<CallDetailViewModel, CallDetailViewModel.Factory> { factory ->
            factory.create(callId)
        }
        val playerViewModel = hiltViewModel<PlayerViewModel, PlayerViewModel.Factory> { factory ->
            factory.create(callId)
        }
        val bannerViewModel: BannerViewModel = hiltViewModel()

        // The lifecycle also delivers ON_CREATE as a catch-up event when the observer is added
        // after creation, so this fetch still runs on first composition.
        LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
            bannerViewModel.fetchActionBannerStatusOnViewCreated()
        }

        val bannerState by bannerViewModel.bannerStateFlow.collectAsStateWithLifecycle()

        // Keyed on Unit, so it runs each time the screen enters composition, not on recomposition.
        LaunchedEffect(Unit) {
            viewModel.onLaunched()
        }

        val coroutineScope = rememberCoroutineScope()

        // Each resume starts a new collection that feeds the player with the current call.
        LifecycleResumeEffect(key1 = Unit) {
            // viewState is collected as a StateFlow, which replays its current value, so each
            // resume calls loadPlayer at once with the current URL even if nothing changed.
            val job = coroutineScope.launch {
                viewModel.viewState.collect {
                    playerViewModel.loadPlayer(it.recordingUrl, it.isVoicemail)
                }
            }
            // Cancelling on pause stops the player from being reloaded while the screen is not
            // resumed.
            onPauseOrDispose { job.cancel() }
        }

        val context = LocalContext.current

        // Each copied id goes to the clipboard under the label "call_id", then a short toast
        // confirms it.
        LaunchedEffect(Unit) {
            viewModel.copiedCallId.collect {
                context.copyTextToClipboard("call_id", it)
                Toast.makeText(
                    context,
                    context.getString(R.string.call_detail_copy_number_success_message),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        val rootNavigator = LocalRootNavigator.currentOrThrow
        // The when has only an else branch, so every route is resolved through rememberScreen and
        // pushed onto the root navigator.
        viewModel.routes.consumeAsState(Unit) { route ->
            when (route) {
                else -> rootNavigator.push(rememberScreen(route))
            }
        }

        val state by viewModel.viewState.collectAsStateWithLifecycle()
        val isLoading by viewModel.inProgress.collectAsStateWithLifecycle()
        val hasError by viewModel.hasError.collectAsStateWithLifecycle()
        val playerState by playerViewModel.playerState.collectAsStateWithLifecycle()

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            val callDetailInterop = LocalCallDetailInterop.currentOrThrow
            val displayMetrics = context.resources.displayMetrics
            // Keyed on nothing, so the sheet state keeps the pixel height read at first
            // composition.
            val modal = remember {
                PlayerSheetState(displayMetrics.heightPixels)
            }
            // Recomputed on every recomposition: the style's top plus bottom insets, or 0 when
            // there is no style.
            modal.setVerticalInsets(callDetailInterop.style?.let { it.top.toFloat() + it.bottom } ?: 0f)

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                AvailabilityBanner(
                    bannerState = bannerState,
                    toggleAvailability = bannerViewModel::toggleAvailability,
                    exitWrapUpTime = { bannerViewModel.exitWrapUpTime(it, Section.CALL_DETAILS) },
                    onBannerDisplayed = { callDetailInterop.setColor(it.background.toArgb()) },
                    onBannerDismissed = {
                        callDetailInterop.setColor(
                            ContextCompat.getColor(context, R.color.default_status_bar)
                        )
                    }
                )

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The header renders in every state, so back navigation stays reachable during
                    // errors and loading.
                    Header(
                        header = state.header,
                        isLoading = isLoading,
                        onBack = viewModel::onBack
                    )

                    // An error outranks loading, and loading outranks content.
                    if (hasError) {
                        ErrorUI()
                    } else if (isLoading) {
                        ShimmerCallDetailUI()
                    } else {
                        CallDetailUI(
                            callDetail = state,
                            actions = viewModel,
                            bottomPadding = modal.screenHeight() - modal.verticalInsets()
                        )
                    }
                }
            }

            // The sheet exists only while the player has a non-null state.
            playerState?.let {
                PlayerBottomSheet(it, modal, state.playerInfo, playerViewModel)
            }
        }

        // Draws nothing; it only starts the collectors that turn events into alerts.
        FeedbackMessage(viewModel.errors, viewModel.stateFlow, playerViewModel.events)
    }

    @Composable
    private fun ErrorUI() {
        EmptySection(
            title = stringResource(id = R.string.call_detail_error_title),
            illustration = R.drawable.ic_error,
            description = stringResource(id = R.string.call_detail_error_message)
        )
    }

    /**
     * Each of the three collectors is keyed on alertHost, so a new host restarts all of them.
     */
    @Composable
    private fun FeedbackMessage(
        feedback: SharedFlow<CallDetailFeedback>,
        callbackError: SharedFlow<Unit>,
        playerError: SharedFlow<PlayerEvent>
    ) {
        val alertHost = LocalAlertHost.currentOrThrow
        LaunchedEffect(alertHost) {
            feedback.collect {
                // The when has no else branch, so it must cover every CallDetailFeedback case; a
                // new case will not compile until it is mapped.
                val message = when (it) {
                    CallbackAccepted -> R.string.call_detail_feedback_callback_accepted
                    CallbackDone -> R.string.call_detail_feedback_callback_done
                    CallFailure -> R.string.call_detail_feedback_call_failure
                    SmsFailure -> R.string.call_detail_feedback_sms_failure
                    ContactFailure -> R.string.alert_contact_details_error
                    CallDone -> R.string.call_detail_feedback_call_done
                }

                // The error or success style follows whether the event is an ErrorFeedback, not
                // which message it maps to.
                alertHost.showAlert(message, it is ErrorFeedback)
            }
        }

        LaunchedEffect(alertHost) {
            callbackError.collect {
                // Every callback failure shows the same generic message in the error style.
                alertHost.showAlert(R.string.failed_action_message, true)
            }
        }

        LaunchedEffect(alertHost) {
            // Both player events are shown in the error style.
            playerError.collect {
                val message = when (it) {
                    PlayerError -> R.string.call_detail_player_error_title
                    SharePlayerFailed -> R.string.call_detail_player_load_error_message
                }

                alertHost.showAlert(message, true)
            }
        }
    }

    /**
     * Suspends while show runs, so each collector handles its next event only after the current
     * alert call returns.
     */
    private suspend fun AlertHost.showAlert(
        @StringRes messageId: Int,
        isError: Boolean
    ) {
        // The alert is attached to the root and shows the mapped message with an OK action label.
        show(
            attachToRoot = true,
            content = {
                FeedbackAlert(
                    style = if (isError) FeedbackStyle.error() else FeedbackStyle.success(),
                    message = stringResource(messageId),
                    actionText = stringResource(R.string.ok)
                )
            }
        )
    }
}
