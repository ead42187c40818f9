package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.foundation.background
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

import com.garrotia.design.compose.atom.Icon
import com.garrotia.design.compose.atom.Loader
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenuItem
import com.garrotia.design.compose.extended.dialog.itemWithLabel
import com.garrotia.design.compose.extended.dialog.typicalOrientationActions
import com.garrotia.design.compose.extended.player.Player
import com.garrotia.design.compose.extended.player.PlayerState
import com.garrotia.design.compose.icons.GarrotiaIcons
import com.garrotia.design.compose.molecule.button.Button
import com.garrotia.design.compose.molecule.dialog.Dialog
import com.garrotia.design.compose.molecule.dialog.DialogMessage
import com.garrotia.design.compose.molecule.dialog.DialogTitle
import com.garrotia.design.compose.molecule.listitem.ListItem
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.theme.text.withColor
import com.garrotia.design.interop.LocalBottomSheetModal
import com.garrotia.design.interop.LocalFeedbackMessage

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

import unnamed.AppTheme
import unnamed.ListItemDefaults
import unnamed.PlaybackState
import unnamed.StringRes
import unnamed.VoicemailRecording
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.copywriting
import unnamed.findActivity
import unnamed.rememberAnnotatedString

/**
 * Lists the user's voicemail recordings with inline playback and per-item actions, plus a footer
 * button to record a new one. Being an object, every navigation to this screen uses the same
 * instance.
 */
object VoicemailListingScreen : UniqueScreen() {
    private const val MAX_VOICEMAILS = 10

    // Keeps the singleton instance when the screen is deserialized.
    private fun readResolve(): Any = VoicemailListingScreen

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Throws IllegalStateException when no store owner is provided.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // The view model is built with the activity's factory, wrapping the owner's default factory.
        val voicemailListingViewModel = remember(VoicemailListingViewModel::class) {
            // Throws IllegalArgumentException when the lifecycle owner cannot supply a default
            // factory and creation extras.
            val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            // The activity-level factory wraps the owner's default factory, and the owner's
            // creation extras are passed through.
            val factory = HiltViewModelFactory.createInternal(
                context.findActivity(),
                factoryOwner.defaultViewModelProviderFactory
            )
            ViewModelProvider(viewModelStore, factory, factoryOwner.defaultViewModelCreationExtras)
                .get(VoicemailListingViewModel::class.java)
        }

        val navigator = LocalNavigator.currentOrThrow
        val bottomSheetNavigator = LocalBottomSheetModal.currentOrThrow
        val title = copywriting(StringRes.voicemail_drop_recording_add_voicemail)

        // Collection is tied to this key. It restarts when the bottom-sheet navigator changes and
        // stops when the screen leaves composition. The title is read when the effect starts.
        LaunchedEffect(bottomSheetNavigator) {
            voicemailListingViewModel.showBottomSheet
                .onEach { screen ->
                    bottomSheetNavigator.showModal(screen, title)
                }
                .collect()
        }

        val feedbackContext = LocalContext.current
        val feedbackMessageState = LocalFeedbackMessage.current

        // Messages are shown only while this effect is active. Its key is the feedback message
        // state, so a new state restarts collection.
        LaunchedEffect(feedbackMessageState) {
            voicemailListingViewModel.feedbackMessage
                .onEach { feedbackMessage ->
                    feedbackMessageState.show(feedbackMessage, feedbackContext)
                }
                .collect()
        }

        // Runs each time the screen enters composition, so returning to it triggers a fresh load.
        LaunchedEffect(Unit) {
            voicemailListingViewModel.loadVoicemails()
        }

        // The confirmation dialog stays visible while this id is non-null. Dismissing or
        // confirming is left to the view model.
        val recordingIdToRemove by voicemailListingViewModel.showRemoveConfirmation.collectAsState()
        recordingIdToRemove?.let { recordingId ->
            DialogConfirmDelete(
                onCancel = voicemailListingViewModel::dismissRemoveConfirmation,
                onConfirm = {
                    voicemailListingViewModel.onRecordingDeleteClicked(recordingId)
                }
            )
        }

        LifecycleStartEffect(Unit) {
            voicemailListingViewModel.feedbackListener()

            onStopOrDispose {
                voicemailListingViewModel.feedbackListener()
            }
        }

        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            Header()

            val recordingsState by voicemailListingViewModel.recordingsState.collectAsState()
            val recordingsPlaybackState by voicemailListingViewModel.recordingsPlaybackState.collectAsState()

            Recordings(
                state = recordingsState,
                playback = recordingsPlaybackState,
                onPlayback = voicemailListingViewModel::onRecordingPlayback,
                onMovePlaybackTo = voicemailListingViewModel::onMovePlaybackTo,
                onFavoriteClicked = voicemailListingViewModel::onFavoriteClicked,
                onRenameClicked = { recordingId, name ->
                    voicemailListingViewModel.onRenameClicked(recordingId, name)
                    navigator.push(RenameVoicemailScreen(recordingId, name))
                },
                onDeleteClicked = voicemailListingViewModel::onDeleteClicked,
            )

            // A local copy is needed because a delegated property cannot be smart-cast to Loaded
            // in the check below.
            val currentState = recordingsState
            Footer(
                enabled = currentState is RecordingsState.Loaded && currentState.voicemails.size < MAX_VOICEMAILS,
                onRecordMessageClicked = {
                    voicemailListingViewModel.onRecordMessageClicked()
                    navigator.push(RecordVoicemailScreen)
                }
            )
        }
    }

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
            message = DialogMessage(copywriting(StringRes.voicemail_drop_recording_delete_voicemail_description)),
            typicalOrientationActions = typicalOrientationActions(
                onCancel,
                onConfirm,
                itemWithLabel(copywriting(StringRes.cancel)),
                itemWithLabel(copywriting(StringRes.yes_delete)),
            ),
        )
    }

    @Composable
    private fun RowScope.RecordingTrailingMenu(
        isDefault: Boolean,
        onFavoriteClicked: () -> Unit,
        onRenameClicked: () -> Unit,
    ) {
        ContextualMenu(
            content = {
                if (!isDefault) {
                    ContextualMenuItem(
                        text = copywriting(StringRes.voicemail_drop_set_as_default),
                        onClick = onFavoriteClicked,
                    )
                }
                ContextualMenuItem(
                    text = copywriting(StringRes.voicemail_drop_rename),
                    onClick = onRenameClicked,
                )
            },
            anchor = {
                Icon(
                    imageVector = ImageVector.vectorResource(GarrotiaIcons.KebabVertical),
                    contentDescription = null
                )
            },
        )
    }

    @Composable
    internal fun ColumnScope.Header() {
        Column(
            modifier = Modifier
                .padding(AppTheme.spacing.default.extraLarge)
                .fillMaxWidth(),
        ) {
            ListItem(
                headline = {
                    Text(
                        text = copywriting(StringRes.voicemail_drop_drop_every_call_experience),
                        style = AppTheme.typography.strongMedium,
                    )
                },
                supporting = {
                    Text(
                        text = copywriting(StringRes.voicemail_drop_drop_every_call_experience_description),
                        style = AppTheme.typography.bodySmall,
                    )
                },
                density = ListItemDefaults.densityCompact(AppTheme.spacing.compact.small),
            )

            Spacer(modifier = Modifier.height(AppTheme.spacing.default.default))

            Text(
                text = rememberAnnotatedString(copywriting(StringRes.voicemail_drop_note_category_name)),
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
        when (state) {
            RecordingsState.Loading -> {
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
                LazyColumn(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .fillMaxSize()
                        .testTag("voicemail-drop-recordings")
                        .semantics(mergeDescendants = true) {}
                        .padding(
                            horizontal = AppTheme.spacing.default.extraLarge,
                            vertical = AppTheme.spacing.default.default
                        ),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.default.default),
                ) {
                    // An empty list renders no rows. The header and footer still show.
                    items(state.voicemails) { recording ->
                        Recording(
                            name = recording.name,
                            duration = recording.info.durationInFormat(),
                            isDefault = recording.isDefault,
                            playback = playback.takeIf { it.name == recording.name },
                            onPlayback = { onPlayback(recording) },
                            onPositionChanged = { position ->
                                onMovePlaybackTo(recording, position)
                            },
                            onFavoriteClicked = {
                                onFavoriteClicked(
                                    recording.info.id,
                                    recording.name,
                                    recording.isDefault,
                                    recording.info.duration.inWholeMilliseconds
                                )
                            },
                            onRenameClicked = {
                                onRenameClicked(
                                    recording.info.id,
                                    recording.name
                                )
                            },
                            onDeleteClicked = {
                                onDeleteClicked(
                                    recording.info.id,
                                    recording.name,
                                    recording.isDefault,
                                    recording.info.duration.inWholeMilliseconds
                                )
                            },
                        )
                    }
                }
            }
        }
    }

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
        // A row that is not the one being played always shows as paused, with progress and
        // duration of 0.
        val absolutePlayback = if (playback == null) {
            PlayerState.PAUSED
        } else {
            // Order matters: loading wins over playing, and only a stopped player whose position
            // has reached the duration shows as finished. A playback with position and duration
            // both 0 also counts as finished.
            when {
                playback.loading -> PlayerState.LOADING
                playback.playing -> PlayerState.PLAYING
                playback.position == playback.duration -> PlayerState.FINISHED
                else -> PlayerState.PAUSED
            }
        }

        ListItem(
            headline = {
                Text(
                    text = name,
                    style = AppTheme.typography.paragraphRegular,
                )
            },
            modifier = Modifier.testTag("voicemail-drop-recording"),
            supporting = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.default.xsmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = duration,
                        style = AppTheme.typography.bodySmall,
                    )

                    // The default tag appears next to the duration only for the default recording.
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
            content = {
                Player(
                    state = absolutePlayback,
                    progressInMillis = playback?.position ?: 0L,
                    durationInMillis = playback?.duration ?: 0L,
                    onPositionChanged = onPositionChanged,
                    onPlayback = onPlayback,
                    onDelete = onDeleteClicked,
                )
            },
            density = ListItemDefaults.densityCompact(AppTheme.spacing.compact.small),
        )
    }

    @Composable
    internal fun ColumnScope.Footer(
        enabled: Boolean,
        onRecordMessageClicked: () -> Unit,
    ) {
        // The surface background keeps list content from showing behind the button area.
        Row(
            modifier = Modifier
                .background(color = AppTheme.colors.background.surface)
                .padding(
                    horizontal = AppTheme.spacing.default.extraLarge,
                    vertical = AppTheme.spacing.default.large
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
