/*
 * Shows a screen for recording a named voicemail drop inside a bottom sheet, backed by a
 * RecordingViewModel created from the screen's funnelId, name and isDefault. Content collects the
 * view model's flows (saveState, playback, mediaState, viewState) and its one-shot events, and
 * maps them to UI: a recording or playback section, a redo/save footer, a discard dialog and
 * feedback messages. The screen leaves by popping the navigator, either when a save completes or
 * after a discard. Closing the sheet stops recording and playback, and pausing or leaving
 * composition stops recording.
 */
package com.garrotia.voicemail.drop.recording.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.LifecycleResumeEffect
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.atom.Loader as IndeterminateCircularProgressBar
import com.garrotia.design.compose.atom.Text
import unnamed.ConditionalBox
import com.garrotia.design.compose.core.visibility.AnimatedInvisibility
import com.garrotia.design.compose.extended.dialog.text as dialogActionLabel
import com.garrotia.design.compose.extended.dialog.destructive as dialogActions
import unnamed.FilledButton
import unnamed.OutlinedButton
import unnamed.Dialog
import unnamed.description as dialogMessage
import unnamed.title as dialogTitle
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.interop.LocalBottomSheetNavigator as LocalBottomSheetModal
import com.garrotia.design.interop.LocalFeedbackMessage
import com.garrotia.voicemail.drop.LocalVoicemailDropInterop
import unnamed.GarrotiaTheme
import unnamed.PlaybackState.DiscardConfirmation
import unnamed.PlaybackState.Discarded
import unnamed.R
import unnamed.AmplitudeSample as RecordingInProgress
import unnamed.SaveState.Success as SaveCompleted
import unnamed.UploadError as SaveFailed
import unnamed.SaveState.Loading as SaveInProgress
import unnamed.UploadSuccess as SaveSucceeded

data class RecordingScreen(
    val funnelId: String,
    val name: String,
    val isDefault: Boolean?,
) : UniqueScreen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The factory receives the screen's constructor values, so each RecordingScreen instance
        // gets a view model tied to its own funnelId, name and isDefault.
        val viewModel = getViewModel<RecordingViewModel, RecordingViewModel.Factory> { factory ->
            factory.create(funnelId, name, isDefault)
        }

        val bottomSheet = LocalBottomSheetModal.currentOrThrow
        val modalTitle = stringResource(id = R.string.voicemail_drop_is_default_disclaimer_title)
        // Keyed on the sheet instance, so setup and the click collection restart only if a
        // different sheet is provided; the collect suspends for as long as the effect lives.
        LaunchedEffect(bottomSheet) {
            bottomSheet.setup(modalTitle, useCloseIcon = true, isRightActionVisible = false)
            // Closing the sheet stops any ongoing recording or playback
            bottomSheet.leftClicks.collect {
                // Recording and playback are stopped before onDismiss, so both are told to stop
                // before the dismissal is handled.
                viewModel.onStopRecord()
                viewModel.onStopPlayback()
                viewModel.onDismiss()
            }
        }
        val context = LocalContext.current
        val feedbackHost = LocalFeedbackMessage.current
        // Events are still consumed when feedbackHost is null; the safe calls then just show
        // nothing. The context is read during composition so the coroutine can resolve strings
        // without composable calls.
        LaunchedEffect(feedbackHost) {
            viewModel.events.collect { event ->
                when (event) {
                    SaveSucceeded -> feedbackHost?.showSuccess(
                        context.getString(R.string.voicemail_drop_recording_saved)
                    )

                    SaveFailed -> feedbackHost?.showError(
                        context.getString(R.string.voicemail_drop_recording_save_failed)
                    )
                }
            }
        }
        // The Unit key keeps this effect from restarting on recomposition; recording stops when
        // the lifecycle pauses or the screen leaves composition.
        LifecycleResumeEffect(Unit) {
            onPauseOrDispose { viewModel.onStopRecord() }
        }
        val saveState by viewModel.saveState.collectAsState()
        // Drives both the footer spinner and the deferred pop for a discard made mid-save.
        val isSaving = saveState is SaveInProgress
        // Keyed on saveState, so the pop runs once each time the state changes to SaveCompleted,
        // not on every recomposition.
        LaunchedEffect(saveState) {
            if (saveState is SaveCompleted) {
                navigator.pop()
            }
        }
        val discardState by viewModel.playback.collectAsState()
        // A null playback state shows neither the dialog nor the discard effect.
        when (discardState) {
            // Cancel clears the playback state, which returns it to null and removes the dialog on
            // the next composition.
            DiscardConfirmation -> DialogConfirmDiscard(
                onCancel = viewModel::clearPlayback,
                onDiscard = viewModel::onDiscard,
            )

            // A discard made during a save is deferred. The pop happens once the save is no longer
            // in progress, unless the completed save already pops.
            Discarded -> LaunchedEffect(isSaving) {
                // Example: a discard arrives while saving, so isSaving is true and nothing
                // happens; if the save then ends in SaveCompleted, the effect on saveState pops
                // and this check skips, avoiding a second pop; if it ends in any other state, this
                // pops.
                if (!isSaving && saveState !is SaveCompleted) navigator.pop()
            }

            null -> Unit
        }
        val recordingState by viewModel.mediaState.collectAsState()
        val voicemailDropInterop = LocalVoicemailDropInterop.currentOrThrow
        // Any media state other than RecordingInProgress is reported as stopped. The check runs
        // during composition, so the interop is called on every recomposition of this scope.
        if (recordingState is RecordingInProgress) {
            voicemailDropInterop.onRecordingStarted()
        } else {
            voicemailDropInterop.onRecordingStopped()
        }
        Column {
            val playback by viewModel.viewState.collectAsState()
            // Weighted children are measured after unweighted ones, so the footer gets its height
            // first and this column takes what is left; fill = false lets it be shorter than that
            // space.
            Column(
                modifier = Modifier
                    .weight(1.0f, fill = false)
                    .fillMaxSize()
                    .padding(GarrotiaTheme.dimensions.spacing.large),
                verticalArrangement = Arrangement.spacedBy(GarrotiaTheme.dimensions.spacing.small),
            ) {
                Header(name)
                // A non-null viewState means a recording exists to play back; null shows the
                // recording controls instead.
                playback?.let {
                    PlaybackSection(it, viewModel::onPlayback, viewModel::movePlaybackTo)
                } ?: RecordingSection(recordingState, viewModel::onRecord, viewModel::onStopRecord)
            }
            // Example: with playback present and saveState SaveInProgress, the footer is visible
            // but disabled and loading; with playback null it is hidden and, being disabled, can't
            // trigger redo or save.
            Footer(
                visible = playback != null,
                enabled = playback != null && !isSaving,
                loading = isSaving,
                onRedo = viewModel::onRedo,
                onSave = viewModel::onSave,
            )
        }
    }

    @Composable
    private fun ColumnScope.Header(name: String) {
        // Merging descendants lets accessibility services treat the label and name as one element.
        Row(
            modifier = Modifier
                .testTag("header")
                .semantics(mergeDescendants = true) {}
                .fillMaxWidth()
                .clip(RoundedCornerShape(GarrotiaTheme.dimensions.radius.large))
                .background(GarrotiaTheme.colors.background.primary)
                .padding(
                    horizontal = GarrotiaTheme.dimensions.spacing.large,
                    vertical = GarrotiaTheme.dimensions.spacing.large,
                ),
            horizontalArrangement = Arrangement.spacedBy(GarrotiaTheme.dimensions.spacing.small),
        ) {
            Text(
                text = stringResource(R.string.voicemail_drop_recording_drop_name_drop_the_current_drop),
                modifier = Modifier
                    .testTag("name-label")
                    .alignByBaseline(),
                style = GarrotiaTheme.typography.label,
            )
            // The weight makes the name measured after the label, so a long name ellipsizes in the
            // remaining width instead of pushing the label out; baseline alignment lines up the
            // two differing text styles.
            Text(
                text = name,
                modifier = Modifier
                    .testTag("name")
                    .weight(1.0f, fill = false)
                    .fillMaxWidth()
                    .alignByBaseline(),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = GarrotiaTheme.typography.body,
            )
        }
        // Takes the free height of the column, pushing the section that follows the header toward
        // the bottom.
        Spacer(modifier = Modifier.weight(1.0f, fill = false).fillMaxHeight())
    }

    @Composable
    private fun ColumnScope.Footer(
        modifier: Modifier = Modifier,
        visible: Boolean = false,
        enabled: Boolean = true,
        loading: Boolean = false,
        onRedo: () -> Unit,
        onSave: () -> Unit,
    ) {
        // The footer stays composed while hidden, so its weights and state persist between showing
        // and hiding.
        AnimatedInvisibility(
            visible = visible,
            modifier = modifier,
        ) {
            Row(
                modifier = Modifier
                    .background(GarrotiaTheme.colors.background.primary)
                    .padding(
                        horizontal = GarrotiaTheme.dimensions.spacing.large,
                        vertical = GarrotiaTheme.dimensions.spacing.medium,
                    )
                    .fillMaxWidth()
                    .testTag("footer")
                    .semantics(mergeDescendants = true) {},
                horizontalArrangement = Arrangement.spacedBy(GarrotiaTheme.dimensions.spacing.small),
            ) {
                // Both buttons share one enabled flag, so redo is blocked during a save just like
                // save itself.
                OutlinedButton(
                    modifier = Modifier.weight(0.5f).testTag("redo"),
                    enabled = enabled,
                    onClick = onRedo,
                    content = {
                        Text(text = stringResource(R.string.voicemail_drop_recording_footer_redo_button_label))
                    },
                )
                FilledButton(
                    modifier = Modifier.weight(0.5f).testTag("save"),
                    enabled = enabled,
                    onClick = onSave,
                ) {
                    // loading selects between the progress indicator and the save label inside the
                    // button.
                    ConditionalBox(
                        loading,
                        { IndeterminateCircularProgressBar() },
                        {
                            Text(
                                text = stringResource(R.string.voicemail_drop_recording_footer_save_button_label)
                            )
                        },
                    )
                }
            }
        }
    }

    @Composable
    private fun DialogConfirmDiscard(
        onCancel: () -> Unit,
        onDiscard: () -> Unit,
    ) {
        // The secondary "continue" action calls onCancel to keep the recording, while the
        // destructive "drop" action calls onDiscard.
        Dialog(
            modifier = Modifier.fillMaxWidth(),
            title = dialogTitle(stringResource(id = R.string.voicemail_drop_cancel_recording_title)),
            description = dialogMessage(stringResource(id = R.string.voicemail_drop_cancel_recording_details)),
            action = dialogActions(
                onSecondaryClick = onCancel,
                onPrimaryClick = onDiscard,
                secondarySlot = dialogActionLabel(stringResource(id = R.string.garrotia_continue)),
                destructiveSlot = dialogActionLabel(stringResource(id = R.string.drop)),
            ),
        )
    }
}
