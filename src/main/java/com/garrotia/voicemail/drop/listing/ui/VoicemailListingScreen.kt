/*
 * Shows the voicemail-drop recordings screen. It obtains a Hilt-built view model scoped to the
 * current ViewModelStoreOwner and collects its flows: navigation, feedback events, delete
 * confirmation, list state and playback state. User actions on rows, menus, dialog and footer are
 * forwarded back to that view model. The composition runs top to bottom: a static header, a list
 * that shows either a loader or one row per voicemail with a player, and a footer button that
 * opens the naming screen. Playback is stopped whenever the lifecycle stops or the screen leaves
 * composition.
 */
package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.res.painterResource
import cafe.adriel.voyager.core.registry.ScreenRegistry
import com.garrotia.voicemail.drop.naming.NamingScreen
import com.garrotia.design.compose.extended.dialog.destructive as typicalOrientationActions
import com.garrotia.design.compose.extended.dialog.text as itemWithLabel
import com.garrotia.voicemail.drop.listing.ui.HeaderStateMapper as RecordingsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.atom.Loader
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import unnamed.ContextualMenuItem
import com.garrotia.design.compose.extended.player.Player
import com.garrotia.design.compose.extended.player.PlayerState
import unnamed.R
import unnamed.FilledButton as Button
import unnamed.Dialog
import unnamed.description as DialogMessage
import unnamed.title as DialogTitle
import com.garrotia.design.compose.molecule.listitem.ListItem
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import unnamed.withColor
import com.garrotia.design.interop.LocalBottomSheetNavigator as LocalBottomSheetModal
import com.garrotia.design.interop.LocalFeedbackMessage

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

import unnamed.AppTheme
import unnamed.PlaybackViewState2 as PlaybackState
import unnamed.StringRes
import unnamed.VoicemailItem as VoicemailRecording
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import androidx.compose.ui.res.stringResource as copywriting
import unnamed.findActivity

/**
 * A single object serves as the screen, so every navigation to it refers to the same instance.
 */
object VoicemailListingScreen : UniqueScreen() {
    /**
     * Upper bound for the footer button: with 9 loaded voicemails the record button is enabled,
     * and with 10 or more it is disabled.
     */
    private const val MAX_VOICEMAILS = 10

    // Keeps the singleton instance when the screen is deserialized.
    private fun readResolve(): Any = VoicemailListingScreen

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // checkNotNull throws IllegalStateException when no owner is provided, so the screen
        // cannot compose outside a ViewModelStoreOwner.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // The view model is built with the activity's factory, wrapping the owner's default factory.
        val voicemailListingViewModel = remember(VoicemailListingViewModel::class) {
            // Requires the lifecycle owner to supply a default factory and creation extras;
            // otherwise requireNotNull throws IllegalArgumentException with the owner in the
            // message.
            val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            // Wraps the owner's default factory in a Hilt factory tied to the hosting activity, so
            // the view model gets its injected dependencies.
            val factory = HiltViewModelFactory.createInternal(
                context.findActivity(),
                factoryOwner.defaultViewModelProviderFactory
            )
            // ViewModelProvider.get returns the instance already held in this store if one exists,
            // so recompositions and re-entries reuse the same view model.
            ViewModelProvider(viewModelStore, factory, factoryOwner.defaultViewModelCreationExtras)
                .get(VoicemailListingViewModel::class.java)
        }

        val navigator = LocalNavigator.currentOrThrow
        val bottomSheetNavigator = LocalBottomSheetModal.currentOrThrow
        val title = copywriting(StringRes.voicemail_drop_recording_add_voicemail)

        // Collection runs for as long as this effect stays in composition; collect() suspends
        // until cancellation. Each screen key emitted is resolved through ScreenRegistry and
        // pushed on the main navigator. The effect restarts if the key value changes.
        LaunchedEffect(bottomSheetNavigator) {
            voicemailListingViewModel.navigation
                .onEach { screen ->
                    navigator.push(ScreenRegistry.get(screen))
                }
                .collect()
        }

        val feedbackContext = LocalContext.current
        val feedbackMessageState = LocalFeedbackMessage.current

        // For every event a new FeedbackCollector is built from the current feedback state and
        // context, and the message is emitted through it. The effect restarts if the feedback
        // state instance changes.
        LaunchedEffect(feedbackMessageState) {
            voicemailListingViewModel.events
                .onEach { feedbackMessage ->
                    FeedbackCollector(feedbackMessageState, feedbackContext).emit(feedbackMessage)
                }
                .collect()
        }

        // Keyed on Unit, so onInit runs once each time this content enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            voicemailListingViewModel.onInit()
        }

        // A non-null value means a delete is pending, and the dialog stays shown until the view
        // model clears it. Confirming forwards the pending item's id, name, default flag and
        // duration.
        val recordingIdToRemove by voicemailListingViewModel.deleteConfirmation.collectAsState()
        recordingIdToRemove?.let { recordingId ->
            DialogConfirmDelete(
                onCancel = voicemailListingViewModel::dismissDeleteConfirmation,
                onConfirm = {
                    voicemailListingViewModel.onDeleteConfirmed(recordingId.id, recordingId.name, recordingId.isDefault, recordingId.durationMs)
                }
            )
        }

        // onStopOrDispose fires both when the lifecycle drops below STARTED and when the effect
        // leaves composition, so audio never keeps playing for a hidden screen.
        LifecycleStartEffect(Unit) {

            onStopOrDispose {
                voicemailListingViewModel.onStopPlayback()
            }
        }

        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            Header()

            // Both states are collected as Compose state, so any emission recomposes the list with
            // the latest list and player values.
            val recordingsState by voicemailListingViewModel.viewState.collectAsState()
            val recordingsPlaybackState by voicemailListingViewModel.playbackState.collectAsState()

            Recordings(
                state = recordingsState,
                playback = recordingsPlaybackState,
                onPlayback = voicemailListingViewModel::onPlaybackClicked,
                onMovePlaybackTo = voicemailListingViewModel::onMovePlaybackTo,
                onFavoriteClicked = voicemailListingViewModel::onFavoriteClicked,
                onRenameClicked = { recordingId, name ->
                    voicemailListingViewModel.onRenameConfirmed(recordingId, name)
                },
                onDeleteClicked = voicemailListingViewModel::showDeleteConfirmation,
            )

            // Copied into a local val because a delegated property cannot be smart-cast. The local
            // lets the `is Loaded` check give access to voicemails.
            val currentState = recordingsState
            Footer(
                enabled = currentState is RecordingsState.Loaded && currentState.voicemails.size < MAX_VOICEMAILS,
                onRecordMessageClicked = {
                    val namingScreen = NamingScreen(voicemailListingViewModel.getOtherVoicemailNames(""))
                    voicemailListingViewModel.onRecordMessageClicked(namingScreen.funnelId)
                    navigator.push(namingScreen)
                }
            )
        }
    }

    /**
     * Modal asking the user to confirm deletion. The cancel and confirm callbacks are passed to
     * the destructive action in that order, followed by their labels in the same order.
     */
    @Composable
    private fun DialogConfirmDelete(
        onCancel: () -> Unit,
        onConfirm: () -> Unit,
    ) {
        Dialog(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("voicemail-drop-recording-dialog-confirm-delete"),
            title = DialogTitle(copywriting(StringRes.voicemail_drop_recording_delete_voicemail)),
            description = DialogMessage(copywriting(StringRes.voicemail_drop_recording_delete_voicemail_description)),
            action = typicalOrientationActions(
                onCancel,
                onConfirm,
                itemWithLabel(copywriting(StringRes.cancel)),
                itemWithLabel(copywriting(StringRes.yes_delete)),
            ),
        )
    }

    /**
     * Overflow menu for a row. "Set as default" is offered only for a recording that is not
     * already the default, and "Rename" is always present. Tapping the icon opens the menu through
     * the anchor that ContextualMenu supplies.
     */
    @Composable
    internal fun RowScope.RecordingTrailingMenu(
        isDefault: Boolean,
        onFavoriteClicked: () -> Unit,
        onRenameClicked: () -> Unit,
    ) {
        ContextualMenu(
            menu = {
                if (!isDefault) {
                    ContextualMenuItem(
                        title = { Text(copywriting(StringRes.voicemail_drop_set_as_default)) },
                        onClick = onFavoriteClicked,
                    )
                }
                ContextualMenuItem(
                    title = { Text(copywriting(StringRes.voicemail_drop_rename)) },
                    onClick = onRenameClicked,
                )
            },
            content = { anchor ->
                Icon(
                    painter = painterResource(R.drawable.ic_more_vert),
                    contentDescription = null,
                    modifier = Modifier.clickable { anchor.showMenu() },
                )
            },
        )
    }

    /**
     * Static explanatory block with a headline, description and note. It reads no state, so it
     * recomposes only with theme or locale changes.
     */
    @Composable
    internal fun ColumnScope.Header() {
        Column(
            modifier = Modifier
                .padding(AppTheme.dimensions.spacing.extraLarge)
                .fillMaxWidth(),
        ) {
            ListItem(
                headlineContent = {
                    Text(
                        text = copywriting(StringRes.voicemail_drop_drop_every_call_experience),
                        style = AppTheme.typography.bodyBoldM,
                    )
                },
                supportingContent = {
                    Text(
                        text = copywriting(StringRes.voicemail_drop_drop_every_call_experience_description),
                        style = AppTheme.typography.bodySmall,
                    )
                },
            )

            Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing.medium))

            Text(
                text = copywriting(StringRes.voicemail_drop_note_category_name),
                modifier = Modifier.testTag("voicemail-drop-note"),
                style = AppTheme.typography.bodySmall.withColor(AppTheme.colors.text.secondary),
            )
        }
    }

    @Composable
    internal fun ColumnScope.Recordings(
        state: RecordingsState,
        playback: PlaybackState,
        onPlayback: (VoicemailRecording) -> Unit,
        onMovePlaybackTo: (VoicemailRecording, milliseconds: Long) -> Unit,
        onFavoriteClicked: (id: String, fileId: String, defaultVoicemail: Boolean, position: Long) -> Unit,
        onRenameClicked: (id: String, name: String) -> Unit,
        onDeleteClicked: (id: String, name: String, defaultVoicemail: Boolean, position: Long) -> Unit,
    ) {
        // Loading shows a centered loader, and Loaded shows the list. No other state is rendered
        // here.
        when (state) {
            RecordingsState.Loading -> {
                // weight with fill = false lets this area take at most the space left in the
                // column, so the footer below stays on screen however tall the content grows.
                Box(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Loader(
                        modifier = Modifier.testTag("voicemail-drop-loader"),
                    )
                }
            }

            is RecordingsState.Loaded -> {
                // mergeDescendants groups the list's semantics into one node for accessibility and
                // tests under the "voicemail-drop-recordings" tag.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .fillMaxSize()
                        .testTag("voicemail-drop-recordings")
                        .semantics(mergeDescendants = true) {}
                        .padding(
                            horizontal = AppTheme.dimensions.spacing.extraLarge,
                            vertical = AppTheme.dimensions.spacing.medium
                        ),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.medium),
                ) {
                    // Only the row whose id equals the playback id receives the playback state.
                    // Every other row gets null and renders as paused at zero, so at most one row
                    // reflects active playback.
                    items(state.voicemails) { recording ->
                        Recording(
                            name = recording.name,
                            duration = recording.durationText,
                            isDefault = recording.isDefault,
                            playback = playback.takeIf { it.id == recording.id },
                            onPlayback = { onPlayback(recording) },
                            onPositionChanged = { position ->
                                onMovePlaybackTo(recording, position)
                            },
                            onFavoriteClicked = {
                                onFavoriteClicked(
                                    recording.id,
                                    recording.name,
                                    recording.isDefault,
                                    recording.duration
                                )
                            },
                            onRenameClicked = {
                                onRenameClicked(
                                    recording.id,
                                    recording.name
                                )
                            },
                            onDeleteClicked = {
                                onDeleteClicked(
                                    recording.id,
                                    recording.name,
                                    recording.isDefault,
                                    recording.duration
                                )
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * One voicemail entry. A list item shows the name, duration and an optional default tag plus
     * the overflow menu, and a player row below it carries the delete action.
     */
    @Composable
    internal fun LazyItemScope.Recording(
        name: String,
        duration: String,
        isDefault: Boolean,
        playback: PlaybackState?,
        onPlayback: () -> Unit,
        onPositionChanged: (milliseconds: Long) -> Unit,
        onFavoriteClicked: () -> Unit,
        onRenameClicked: () -> Unit,
        onDeleteClicked: () -> Unit,
    ) {
        // Maps the nullable playback state to a player state in priority order: loading beats
        // playing, and playing beats finished. Example: not loading, not playing, elapsed 5000 and
        // duration 5000 gives FINISHED, while elapsed 4000 gives PAUSED. Equal zero values also
        // yield FINISHED.
        val absolutePlayback = if (playback == null) {
            PlayerState.PAUSED
        } else {
            when {
                playback.isLoading -> PlayerState.LOADING
                playback.isPlaying -> PlayerState.PLAYING
                playback.elapsed == playback.duration -> PlayerState.FINISHED
                else -> PlayerState.PAUSED
            }
        }

        Column { ListItem(
            headlineContent = {
                Text(
                    text = name,
                    style = AppTheme.typography.bodyRegularM,
                )
            },
            modifier = Modifier.testTag("voicemail-drop-recording"),
            supportingContent = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.xSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = duration,
                        style = AppTheme.typography.bodySmall,
                    )

                    if (isDefault) {
                        Text(
                            text = copywriting(StringRes.tag_default),
                            style = AppTheme.typography.labelSmall,
                        )
                    }
                }
            },
            trailingContent = {
                RecordingTrailingMenu(
                    isDefault = isDefault,
                    onFavoriteClicked = onFavoriteClicked,
                    onRenameClicked = onRenameClicked,
                )
            },
        )
                // Without playback for this row, elapsed and duration fall back to 0. Seeking and
                // play or pause go through the row's callbacks, and the delete icon is placed as
                // the player's right action.
                Player(
                    state = absolutePlayback,
                    elapsed = playback?.elapsed ?: 0L,
                    duration = playback?.duration ?: 0L,
                    onPositionChanged = onPositionChanged,
                    onStatePressed = { onPlayback() },
                    rightAction = RecordingDeleteIcon(onDeleteClicked),
                )
        }
    }

    /**
     * Bottom bar holding the record button. The caller decides enabled from the loaded count
     * against MAX_VOICEMAILS, and the click hands control to the caller's naming-screen flow.
     */
    @Composable
    internal fun ColumnScope.Footer(
        enabled: Boolean,
        onRecordMessageClicked: () -> Unit,
    ) {
        Row(
            modifier = Modifier
                .background(color = AppTheme.colors.background.surface)
                .padding(
                    horizontal = AppTheme.dimensions.spacing.extraLarge,
                    vertical = AppTheme.dimensions.spacing.large
                ),
        ) {
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("voicemail-drop-record-message"),
                enabled = enabled,
                onClick = onRecordMessageClicked,
            ) {
                Text(text = copywriting(StringRes.voicemail_drop_record_message))
            }
        }
    }
}
