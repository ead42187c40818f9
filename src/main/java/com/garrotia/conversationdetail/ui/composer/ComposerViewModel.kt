/*
 * Drives a conversation's message composer: it builds the per-line composer state, routes
 * attachment, line and branch-out actions, records and plays back a voice note draft, and hands
 * finished messages to the messaging use case. onLaunched loads the draft and line capabilities
 * into composerLineState, and later actions copy and re-emit that state. Navigation, warnings and
 * sheet closing go out through one-shot shared flows. The voice note lives in _viewState as a
 * DraftState that moves through Empty, Recording, Saved, Playing and Paused. Both user methods and
 * MediaPlayerListener callbacks drive it, and the callbacks ignore media whose path is not the
 * current draft id.
 */
package com.garrotia.conversationdetail.ui.composer

import com.garrotia.conversationdetail.ui.viewstate.hasWhatsAppCapability
import androidx.lifecycle.viewModelScope
import com.garrotia.conversationdetail.ui.viewstate.ComposerLineViewState
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.design.compose.extended.template.TemplateResult
import com.garrotia.entity.AttachmentConfiguration
import com.garrotia.entity.Line
import com.garrotia.entity.analytics.MmsAttachmentAdditionFailureReason
import com.garrotia.entity.conversation.BranchOutException
import com.garrotia.entity.conversation.FileCountExceededException
import com.garrotia.entity.conversation.FilesSizeExceededException
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.ConversationUpdate
import com.garrotia.entity.workspace.LocalAttachment
import com.garrotia.entity.workspace.MessagingChannel
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.routing.Routes
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.AttachmentItem
import unnamed.AttachmentUseCase
import unnamed.BaseListener
import unnamed.BranchOutUseCase
import unnamed.ComposerAttachments as ChannelItemsHolder
import unnamed.ChannelListener
import androidx.lifecycle.ViewModel
import unnamed.ComposerMapper
import unnamed.ComposerViewState
import unnamed.Conversation
import unnamed.ConversationId
import unnamed.ConversationTask
import unnamed.DraftState
import unnamed.LineDateRepository
import unnamed.LineMessagingCapabilitiesDelegateUseCase
import unnamed.LineViewStateMapper
import unnamed.MediaPath
import unnamed.Op1Extension as MediaPlayer
import unnamed.MediaPlayerController
import unnamed.MediaPlayerListener
import unnamed.MessagingUseCase
import unnamed.RecentUseCase
import unnamed.SuspendingTask
import unnamed.VoiceNoteMedia
import unnamed.CaptureState as VoiceNoteRecordingEvent
import unnamed.VoiceNoteRecordingMapper
import unnamed.VoiceNoteTrackingUseCase
import unnamed.WhatsAppUseCase
import unnamed.ComposerIdleState
import unnamed.VoiceNoteState
import unnamed.toVoiceNoteState
import java.util.Date

/**
 * The conversation and lines come per screen through the assisted factory. The conversation is a
 * var because onConversationUpdated and updateCustomerServiceWindow replace it with copies that
 * carry a new customer service window closing time. The view model adds itself to the router in
 * init and removes itself in onCleared, so those two calls must stay paired.
 */
@Suppress("LargeClass", "TooManyFunctions", "TooManyParameters")
class ComposerViewModel @AssistedInject constructor(
    @Assisted private var conversation: Conversation,
    @Assisted private val lines: List<Line>,
    private val messagingUseCase: MessagingUseCase,
    private val attachmentUseCase: AttachmentUseCase,
    private val recentUseCase: RecentUseCase,
    private val lineMessagingCapabilitiesDelegateUseCase: LineMessagingCapabilitiesDelegateUseCase,
    private val mmsTrackingUseCase: ConversationTask,
    private val whatsAppUseCase: WhatsAppUseCase,
    private val branchOutUseCase: BranchOutUseCase,
    private val customerServiceWindowUseCase: LineDateRepository,
    private val conversationMessagingViewStateMapper: ComposerMapper,
    private val router: IRouter,
    private val appScope: AppScope,
    private val lineViewStateMapper: LineViewStateMapper,
    private val voiceNoteRecordingUseCase: SuspendingTask,
    private val voiceNotePlaybackUseCase: MediaPlayerController,
    private val voiceNoteRecordingMapper: VoiceNoteRecordingMapper,
    private val voiceNoteTrackingUseCase: VoiceNoteTrackingUseCase,
) : ViewModel(),
    ChannelListener,
    BaseListener,
    MediaPlayerListener {

    /**
     * Holds the whole composer screen state. It stays null until onLaunched emits the first mapped
     * state. Every updater here copies the current value, so an update made before that first
     * emission leaves it null.
     */
    private val composerLineState = MutableStateFlow<ComposerViewState?>(value = null)
    /**
     * Read-only view handed out by getComposerLineStateFlow. It is the same instance as
     * composerLineState, only typed as StateFlow.
     */
    private val _composerLineState: StateFlow<ComposerViewState?> = composerLineState

    /**
     * One-shot navigation events. With replay 0, an emit made while nothing collects is lost. With
     * one extra slot and DROP_OLDEST, emit never suspends, and a newer route replaces one that a
     * slow collector has not taken yet.
     */
    private val _routesChannel = MutableSharedFlow<Routes>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Branch-out failure messages, buffered like the routes, so a warning emitted with no
     * collector is not replayed later.
     */
    private val _branchOutWarning = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Carries both the file-count warning from onAttachClicked and the total-size warning from
     * refreshAttachments, buffered like the routes.
     */
    private val _attachmentSizeWarning = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * The voice note draft state. Empty is both the start state and the state every reset and
     * every send returns to.
     */
    private val _viewState = MutableStateFlow<DraftState>(DraftState.Empty)

    /**
     * Ticker that refreshes the customer service window warning every minute. startPeriodicUpdates
     * cancels any previous job before launching, so at most one runs.
     */
    private var periodicUpdateJob: Job? = null
    /**
     * Set once in onLaunched and reused by both the line filter and the preselection.
     */
    private var isWhatsAppSendable = false
    /**
     * Line and channel switches check this for non-null before calling resetRecordingState.
     */
    private var voiceRecordingJob: Job? = null
    /**
     * Length of the current voice note in milliseconds as reported by the player. 0 means unknown:
     * seeks then go through the pending-seek path and computed positions fall back to 0.
     */
    private var mediaDurationMs: Long = 0L
    /**
     * True only when a seek drag began while the note was playing, so onVoiceNoteSeekEnd knows to
     * resume playback.
     */
    private var isSeekingVoiceNote = false
    /**
     * Fraction between 0 and 1 of the note to jump to once onMediaPlayed reports the duration. It
     * is cleared after being applied or on reset.
     */
    private var pendingSeekPosition: Float? = null
    /**
     * Set when send is pressed during recording. The Finished event then sends the saved note and
     * clears the flag.
     */
    private var isVoiceNoteSending = false

    init {
        // Paired with removeDelegate in onCleared.
        router.addDelegate(delegate = this)
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled while the view model is cleared, so stopping the
        // recorder and pausing the player are launched on appScope instead.
        appScope.launch {
            // Only a Recording state needs the recorder stopped; pausing the player runs in every
            // state.
            if (_viewState.value is DraftState.Recording) voiceNoteRecordingUseCase.execute()
            voiceNotePlaybackUseCase.pause()
        }
        periodicUpdateJob?.cancel()
        resetRecordingState(forceReset = true)
        router.removeDelegate(delegate = this)
    }

    /**
     * Emits null until onLaunched has finished mapping the lines.
     */
    fun getComposerLineStateFlow(): StateFlow<ComposerViewState?> =
        _composerLineState

    val routesFlow: SharedFlow<Routes> = _routesChannel

    /**
     * Raw draft state; voiceRecordingState maps it for the recorder UI.
     */
    val viewStateFlow: StateFlow<DraftState> = _viewState

    val branchOutWarningFlow: SharedFlow<String> = _branchOutWarning

    val attachmentSizeWarningFlow: SharedFlow<String> = _attachmentSizeWarning

    /**
     * Loads the draft, decides whether WhatsApp is available and maps one view state per line
     * before emitting the first composer state. Most other actions only take effect after this has
     * run, because they copy the current state. Capability lookups suspend one line at a time, in
     * list order.
     */
    fun onLaunched() {
        viewModelScope.launch {
            val draft = attachmentUseCase.getDraft(conversation.id)

            // Read before the filtering below, since both the filter and the preselection use it.
            isWhatsAppSendable = whatsAppUseCase.isAbleToSendWhatsApp()

            // Build a view state for every line, with its advanced messaging capabilities
            val allStates = lines.map { line ->
                val advancedCapabilities = lineMessagingCapabilitiesDelegateUseCase
                    .getLineMessagingCapabilities(line, conversation.contact.phoneNumber.ensurePlusPrefix())
                lineViewStateMapper.map(
                    line = line,
                    advancedMessagingCapabilities = advancedCapabilities
                )
            }

            // Keep the lines that can send SMS, or WhatsApp when it is available
            val filteredLineStates = allStates.filter { state ->
                state.canSendSmsToPhoneNumber ||
                    (state.hasWhatsAppCapability() && isWhatsAppSendable)
            }

            // Example: lines A and B are both eligible and the conversation is on B, so B is
            // selected. If only A is eligible and the conversation is on B, the first branch
            // fails, the size is 1, and A is selected. If two are eligible and neither is the
            // conversation line, none is selected and the user must pick.
            val newLineStates = when {
                // Preselect the conversation's own line when it is eligible
                filteredLineStates.isNotEmpty() &&
                    filteredLineStates.any { it.lineId == conversation.line.id } -> {
                    // Only the entry whose id matches the conversation line is marked; the others
                    // keep whatever isSelected the mapper gave them.
                    filteredLineStates.map { state ->
                        if (state.lineId == conversation.line.id &&
                            (state.canSendSmsToPhoneNumber || (state.hasWhatsAppCapability() && isWhatsAppSendable))
                        ) {
                            state.copy(isSelected = true)
                        } else {
                            state
                        }
                    }
                }
                // Auto-select when only one eligible line
                filteredLineStates.size == 1 -> {
                    // With one entry, the comparison with first() always matches, so that single
                    // line is the one selected.
                    filteredLineStates.map { state ->
                        if (state.lineId == filteredLineStates.first().lineId) {
                            state.copy(isSelected = true)
                        } else {
                            state
                        }
                    }
                }
                else -> filteredLineStates
            }

            // The draft read at the start is passed in so previously saved text or media shows
            // again in the composer.
            val conversationViewState = conversationMessagingViewStateMapper.mapViewState(
                conversation = conversation,
                draftMessage = draft,
                isAbleToSendWhatsApp = isWhatsAppSendable,
                lines = newLineStates
            )
            // First non-null emission; from here on, the update-based methods take effect.
            composerLineState.emit(conversationViewState)

            // If conversation already has a closing time, start periodic updates
            if (conversation.customerServiceWindowClosingTime != null) {
                // The minute ticker starts here only when a closing time is already known.
                // Otherwise it starts later through onConversationUpdated or
                // updateCustomerServiceWindow.
                startPeriodicUpdates()
            }
        }
    }

    /**
     * Opens the attachment picker limited to the files this channel still allows for the given
     * line, or warns when none remain. An unknown line id does nothing.
     */
    fun onAttachClicked(channel: MessagingChannel, lineId: LineId) {
        val line = lines.find { it.id == lineId } ?: return
        viewModelScope.launch {
            // Only NATIVE and WHATSAPP have a configuration; any other channel yields null.
            val configuration = getAttachmentConfiguration(channel, line)
            val currentAttachments = composerLineState.value?.attachments?.attachments?.size ?: 0
            // Example: a maximum of 10 files with 3 already attached gives 7. With a null
            // configuration the maximum counts as 0, so the result is at most 0 and the limit
            // warning shows.
            val remainingFilesCount = (configuration?.maxNumberOfFiles ?: 0) - currentAttachments

            // Fewer than one free slot takes the warning branch. This includes negative counts,
            // when more files are attached than the channel allows.
            if (remainingFilesCount >= 1) {
                openAttachmentSelectionSheet(channel, line, remainingFilesCount, configuration)
            } else {
                handleAttachmentCountLimitExceeded(
                    conversationMessagingViewStateMapper,
                    attachmentUseCase,
                    _attachmentSizeWarning,
                    conversation,
                    configuration
                )
            }
        }
    }

    /**
     * Marks exactly the given line as selected, clears the others, then asks the open sheet to
     * close. It does nothing before the first composer state exists. An id not in the list leaves
     * every line unselected.
     */
    fun onLineSelected(lineId: LineId) {
        val currentState = composerLineState.value ?: return
        val updatedLines = currentState.lines.map {
            it.copy(isSelected = it.lineId == lineId)
        }

        viewModelScope.launch {
            composerLineState.emit(currentState.copy(lines = updatedLines))
        }
        // tryEmit never suspends. With the one-slot buffer it fails only while a collector has not
        // yet taken the previous close event.
        _closeSheetEvents.tryEmit(Unit)
    }

    /**
     * Deletes the attachment from the stored draft first, then rereads the draft so the composer
     * shows what remains, including a fresh size check.
     */
    fun onDeleteAttachmentClicked(attachmentViewState: AttachmentItem) {
        viewModelScope.launch {
            attachmentUseCase.deleteAttachment(attachmentViewState.id, conversation.id)
            // Rewraps the id into the ConversationId type that refreshAttachments expects.
            refreshAttachments(ConversationId(conversation.id.value))
        }
    }

    fun onLineSelectionClicked(
        lines: List<Line>,
        selectedLineId: LineId?,
        phoneNumber: String,
    ) {
        // A running recording is reset before the line picker sheet is routed, so the recorder
        // does not keep going behind the sheet.
        viewModelScope.launch {
            if (voiceRecordingJob != null) {
                resetRecordingState(forceReset = true)
            }
            _routesChannel.emit(
                Routes.BottomSheet.ComposerLineSelection(
                    lines,
                    phoneNumber,
                    selectedLineId
                )
            )
        }
    }

    fun onManualChannelSelected(selectedChannel: MessagingChannel) {
        viewModelScope.launch {
            // A recording is kept only when the new channel is WhatsApp, the channel voice notes
            // are sent on as ComposedMessage.WhatsAppVoiceNote.
            if (voiceRecordingJob != null && selectedChannel != MessagingChannel.WHATSAPP) {
                resetRecordingState(forceReset = true)
            }
            val currentState = composerLineState.value ?: return@launch
            if (currentState.attachments.attachments.isEmpty()) {
                // No attachments to migrate: only update the selected channel
                composerLineState.update { current ->
                    current?.copy(
                        channels = current.channels.map {
                            it.copy(isSelected = it.channel == selectedChannel)
                        }
                    )
                }
                return@launch
            }
            // Attachments present: save the draft text on the target channel and clear the attachments
            val draft = attachmentUseCase.getDraft(conversation.id)
            // Only a MediaMessage draft has its text carried to the new channel, with null text
            // saved as an empty string. A text-only draft, or no draft, saves nothing here.
            if (draft != null) {
                if (draft is ComposedMessage.MediaMessage) {
                    val text = draft.text.orEmpty()
                    attachmentUseCase.saveDraft(conversation.id, text, selectedChannel)
                }
            }
            // In one update, the attachment list becomes an empty holder with no info and no size
            // warning, and the target channel becomes the only selected one.
            composerLineState.update { current ->
                current?.copy(
                    attachments = ChannelItemsHolder(emptyList(), null, false),
                    channels = current.channels.map {
                        it.copy(isSelected = it.channel == selectedChannel)
                    }
                )
            }
        }
    }

    /**
     * One button cycles the draft: Empty starts recording, Recording stops it, Saved and Paused
     * play the saved file, and Playing pauses it. The playback states themselves change only when
     * the player calls back; for example, onMediaStarted turns Saved into Playing.
     */
    fun onVoiceRecordingToggle() {
        viewModelScope.launch {
            when (val currentState = viewStateFlow.value) {
                is DraftState.Empty -> startVoiceRecording()
                is DraftState.Recording -> stopVoiceRecording()
                is DraftState.Saved -> playRecordedVoice(currentState.id)

                is DraftState.Playing -> pauseRecordedVoice()
                is DraftState.Paused -> playRecordedVoice(currentState.id)
            }
        }
    }

    /**
     * During recording the note cannot go out yet. The method stops the recorder and sets the
     * flag, so the Finished event calls it again with a Saved draft. Otherwise it resolves the
     * draft file to a uri and a size and sends a WhatsApp voice note. If any lookup returns null,
     * nothing is sent and the draft stays.
     */
    fun onVoiceRecordingSend() {
        viewModelScope.launch {
            when (val currentState = viewStateFlow.value) {
                is DraftState.Recording -> {
                    stopVoiceRecording()
                    isVoiceNoteSending = true
                }

                DraftState.Empty -> return@launch
                is DraftState.Saved, is DraftState.Playing, is DraftState.Paused -> {
                    val filePath = getCurrentMediaId() ?: return@launch
                    val uri = attachmentUseCase.getAttachmentUri(filePath)
                        ?: return@launch
                    val size = attachmentUseCase.getFileSize(uri) ?: return@launch
                    val localAttachment = LocalAttachment.createVoiceNote(
                        filePath = uri,
                        size = size
                    )
                    val message = ComposedMessage.WhatsAppVoiceNote(
                        attachment = localAttachment
                    )
                    // The draft is cleared before the send is launched on appScope, so the
                    // composer is empty while the send runs on its own.
                    _viewState.emit(DraftState.Empty)
                    sendMessage(composedMessage = message)
                }
            }
        }
    }

    /**
     * Tracking is launched, while the reset runs in its own coroutine. The forced reset cancels
     * the recorder job and clears the draft whatever the state.
     */
    fun onVoiceRecordingDelete() {
        viewModelScope.launch { voiceNoteTrackingUseCase.trackRecordingDeleted(conversation) }
        resetRecordingState(forceReset = true)
    }

    /**
     * Seeks the voice note to a fraction between 0 and 1 of its length. In Saved the player has
     * not loaded the file, so the seek is stored in pendingSeekPosition and applied by
     * onMediaPlayed. Once the duration is known, the seek goes to the player directly. Each branch
     * emits a Paused state so the bar shows the new position at once.
     */
    fun onVoiceNoteSeekToPosition(position: Float) {
        viewModelScope.launch {
            val currentState = _viewState.value
            val filePath = getCurrentMediaId() ?: return@launch
            val media = VoiceNoteMedia(MediaPath(filePath))
            when (currentState) {
                is DraftState.Saved -> {
                    // A duration of 0 means the player has not reported a length yet;
                    // playRecordedVoice resets it to 0 when starting from Saved.
                    if (mediaDurationMs == 0L) {
                        // Example: the label "1:30" parses to 90000 ms, so a position of 0.5 gives
                        // a target of 45000 ms, which becomes the elapsed label.
                        val parsedDuration = parseDurationMs(currentState.duration)
                        if (parsedDuration > 0L) {
                            mediaDurationMs = parsedDuration
                            // Prepare the player paused so the seek applies once it is ready
                            voiceNotePlaybackUseCase.togglePlayer(media)
                            voiceNotePlaybackUseCase.pausePlayer()
                            pendingSeekPosition = position
                            val targetPositionMs = (mediaDurationMs * position).toLong()
                            _viewState.emit(
                                value = createVoiceNoteState(
                                    filePath = filePath,
                                    duration = currentState.duration,
                                    position = position,
                                    targetPositionMs = targetPositionMs
                                )
                            )
                        } else {
                            // When the label cannot be parsed, the elapsed label is formatted from
                            // 0 ms until onMediaPlayed applies the stored position.
                            voiceNotePlaybackUseCase.togglePlayer(media)
                            voiceNotePlaybackUseCase.pausePlayer()
                            pendingSeekPosition = position
                            _viewState.emit(
                                value = createVoiceNoteState(
                                    filePath = filePath,
                                    duration = currentState.duration,
                                    position = position,
                                    targetPositionMs = 0L
                                )
                            )
                        }
                    } else {
                        // The player has already reported its length here, so the seek goes
                        // straight to the player and the duration label is rebuilt from that
                        // length instead of the saved text.
                        seekVoiceNote(
                            uri = media,
                            position = position,
                            duration = mediaDurationMs
                        )
                        val targetPositionMs = (mediaDurationMs * position).toLong()
                        _viewState.emit(
                            value = createVoiceNoteState(
                                filePath = filePath,
                                duration = voiceNoteRecordingMapper.formatDuration(mediaDurationMs),
                                position = position,
                                targetPositionMs = targetPositionMs
                            )
                        )
                    }
                }

                is DraftState.Playing, is DraftState.Paused -> {
                    // Without a known length, a seek in Playing or Paused is ignored and no state
                    // is emitted.
                    if (mediaDurationMs > 0L) {
                        seekVoiceNote(
                            uri = media,
                            position = position,
                            duration = mediaDurationMs
                        )
                        val targetPositionMs = (mediaDurationMs * position).toLong()
                        _viewState.emit(
                            value = createVoiceNoteState(
                                filePath = filePath,
                                duration = (currentState as DraftState.WithDuration).duration,
                                position = position,
                                targetPositionMs = targetPositionMs
                            )
                        )
                    }
                }

                else -> Unit
            }
        }
    }

    fun onVoiceNoteSeekStart() {
        viewModelScope.launch {
            // Remembers whether playback was running when the drag began and pauses it, so the
            // playing track does not move against the drag.
            isSeekingVoiceNote = _viewState.value is DraftState.Playing
            if (isSeekingVoiceNote) {
                voiceNotePlaybackUseCase.pausePlayer()
            }
        }
    }

    /**
     * After a drag that started while playing, this turns the Paused state back into Playing and
     * toggles the player to resume. Any other case only clears the flag. The state changes before
     * the player is toggled, so onMediaStarted then finds Playing and leaves it alone.
     */
    fun onVoiceNoteSeekEnd() {
        viewModelScope.launch {
            if (!isSeekingVoiceNote) {
                isSeekingVoiceNote = false
                return@launch
            }
            val currentState = _viewState.value
            if (currentState !is DraftState.Paused) {
                isSeekingVoiceNote = false
                return@launch
            }
            _viewState.emit(
                DraftState.Playing(
                    id = currentState.id,
                    duration = currentState.duration,
                    elapsedTime = currentState.elapsedTime,
                    position = currentState.position,
                    media = currentState.media
                )
            )
            getCurrentMediaId()?.let {
                voiceNotePlaybackUseCase.togglePlayer(
                    VoiceNoteMedia(MediaPath(it))
                )
            }
            isSeekingVoiceNote = false
        }
    }

    /**
     * Builds the message and either sends it in this conversation or branches to another line.
     * Text is kept only for NATIVE and WHATSAPP; any other channel sends empty text. A template
     * wins over attachments, and attachments make a MediaMessage.
     */
    fun onSendClicked(
        conversationLineId: Int,
        selectedLineId: LineId?,
        message: String? = null,
        attachments: List<LocalAttachment> = emptyList(),
        template: TemplateResult? = null,
        channel: MessagingChannel,
    ) {
        viewModelScope.launch {
            val messageContent = when (channel) {
                MessagingChannel.NATIVE,
                MessagingChannel.WHATSAPP,
                -> message.orEmpty()

                else -> ""
            }
            val composedMessage = when {
                template != null -> conversationMessagingViewStateMapper.toComposedMessage(template)
                attachments.isNotEmpty() -> ComposedMessage.MediaMessage(messageContent, attachments, channel)
                else -> ComposedMessage.TextMessage(messageContent, channel)
            }
            // Another line picked: the conversation branches out to it and the message goes there.
            if (selectedLineId == null || selectedLineId.value == conversationLineId) {
                // No line was picked, or the conversation's own line was picked, so the message is
                // sent here.
                sendMessage(composedMessage = composedMessage)
            } else if (conversation.engagementToDisplay == null) {
                // Without an engagement to display, no branch-out call is made: navigation opens
                // the other line with the message and no conversation id.
                navigateToConversationWithMessage(selectedLineId, composedMessage)
            } else {
                val branchedOut = branchOutUseCase.branchOut(ConversationId(conversation.id.value), selectedLineId)
                // A null branch-out result shows the warning and leaves the message unsent.
                if (branchedOut == null) sendBranchOutWarning() else navigateToConversationWithMessage(selectedLineId, composedMessage, branchedOut.id)
            }
        }
    }

    fun sendComposedMessage(composedMessage: ComposedMessage) {
        // Sends on appScope, so leaving the screen does not cancel the send.
        sendMessage(composedMessage = composedMessage)
    }

    fun saveDraftText(message: String, channel: MessagingChannel) {
        // Saved on appScope, so a draft written while the screen closes still completes.
        appScope.launch { attachmentUseCase.saveDraft(conversation.id, message, channel) }
    }

    fun cancelVoiceRecordingIfActive() {
        // Resets only when a recorder job exists; the forced reset also pauses playback and clears
        // any saved note.
        if (voiceRecordingJob != null) {
            resetRecordingState(forceReset = true)
        }
    }

    /**
     * Returns the line's MMS configuration for NATIVE and its WhatsApp configuration for WHATSAPP.
     * Other channels get null, which callers treat as zero allowed files and no size limit.
     */
    private fun getAttachmentConfiguration(
        channel: MessagingChannel,
        line: Line,
    ) = when (channel) {
        MessagingChannel.NATIVE -> line.mmsConfiguration
        MessagingChannel.WHATSAPP -> line.whatsAppConfiguration
        else -> null
    }

    /**
     * Hilt builds the view model through this, passing the per-screen conversation and lines while
     * injecting every other constructor parameter.
     */
    @AssistedFactory
    interface ComposerViewModelFactory {
        fun create(
            conversation: Conversation,
            lines: List<Line>,
        ): ComposerViewModel
    }

    /**
     * Refreshes immediately, then every 60 seconds. The loop has no exit of its own:
     * refreshComposerState cancels the job once the warning mapper returns null, and
     * onConversationUpdated and updateCustomerServiceWindow cancel it when the closing time is
     * cleared.
     */
    private fun startPeriodicUpdates() {
        periodicUpdateJob?.cancel()
        periodicUpdateJob = viewModelScope.launch {
            while (true) {
                refreshComposerState()
                delay(60_000L)
            }
        }
    }

    fun onConversationUpdated(update: ConversationUpdate) {
        val newConversation = update.conversation
        // Only a change in the closing time of this same conversation is taken. Other updates are
        // ignored, and the stored conversation is not replaced for them.
        if (newConversation.id == conversation.id &&
            newConversation.customerServiceWindowClosingTime != conversation.customerServiceWindowClosingTime
        ) {
            conversation = newConversation

            // Restart or stop periodic updates based on whether we have a customer service window
            if (newConversation.customerServiceWindowClosingTime != null) {
                startPeriodicUpdates()
            } else {
                periodicUpdateJob?.cancel()
                // With no window, a single refresh writes the now-null warning into the composer
                // state.
                refreshComposerState()
            }
        }
    }

    override fun onAttachmentUpdated(conversationId: ConversationId) {
        // Attachment changes for other conversations are ignored; the ids are compared as raw
        // values because the two id types differ.
        if (conversationId.id == conversation.id.value) {
            viewModelScope.launch { refreshAttachments(conversationId) }
        }
    }

    /**
     * Maps the closing time to a warning text and stores it in the composer state. A null text
     * stops the ticker. When this is called from inside the ticker, the cancel marks its own job,
     * and the following delay ends the loop.
     */
    private fun refreshComposerState() {
        val warningMessage = conversationMessagingViewStateMapper.mapCustomerServiceWindowWarning(
            conversation.customerServiceWindowClosingTime
        )
        if (warningMessage == null) {
            periodicUpdateJob?.cancel()
        }
        composerLineState.update { current ->
            current?.copy(customerServiceWindowClosingTime = warningMessage)
        }
    }

    /**
     * Any earlier recorder job is cancelled first. The recorder's flow reports elapsed time while
     * recording, shown as Recording states. It then sends one Finished event with the file path,
     * which becomes the Saved draft with an empty media list.
     */
    private fun startVoiceRecording() {
        voiceRecordingJob?.cancel()
        voiceRecordingJob = viewModelScope.launch {
            voiceNoteTrackingUseCase.trackRecordingStarted(conversation)
            voiceNoteRecordingUseCase
                .start()
                .collect { event ->
                    when (event) {
                        // The finished recording is the saved draft; a send asked for while recording goes out now.
                        is VoiceNoteRecordingEvent.Finished -> {
                            _viewState.emit(DraftState.Saved(event.path, voiceNoteRecordingMapper.formatDuration(durationMs = event.elapsed), emptyList()))
                            // onVoiceRecordingSend then sees Saved and takes the send branch.
                            if (isVoiceNoteSending) { isVoiceNoteSending = false; onVoiceRecordingSend() }
                        }

                        is VoiceNoteRecordingEvent.Recording -> {
                            _viewState.emit(
                                DraftState.Recording(
                                    elapsedTime = voiceNoteRecordingMapper.formatDuration(
                                        durationMs = event.elapsed
                                    )
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Only asks the recorder to stop. The Saved state arrives later through the Finished event in
     * startVoiceRecording's collector.
     */
    private suspend fun stopVoiceRecording() {
        voiceNoteTrackingUseCase.trackRecordingStopped(conversation)
        voiceNoteRecordingUseCase.execute()
    }

    /**
     * With forceReset false, a Recording state is left untouched. Otherwise it cancels the
     * recorder job, pauses the player, returns the draft to Empty and clears the duration, the
     * pending seek and the pending send.
     */
    private fun resetRecordingState(forceReset: Boolean) {
        viewModelScope.launch {
            val currentState = viewStateFlow.value
            if (forceReset || currentState !is DraftState.Recording) {
                voiceRecordingJob?.cancel()
                voiceNotePlaybackUseCase.pause()
                _viewState.emit(DraftState.Empty)
                mediaDurationMs = 0L
                pendingSeekPosition = null
                isVoiceNoteSending = false
            }
        }
    }

    /**
     * Tracks the toggle and hands the file to the player. Starting from Saved, the known duration
     * is reset to 0, so onMediaPlayed sets it again for this file; from Paused the earlier value
     * is kept.
     */
    private suspend fun playRecordedVoice(filePath: String) {
        voiceNoteTrackingUseCase.trackPlaybackToggled(conversation)
        val media = VoiceNoteMedia(MediaPath(filePath))
        when (_viewState.value) {
            is DraftState.Saved -> {
                mediaDurationMs = 0L
            }

            else -> Unit
        }
        voiceNotePlaybackUseCase.togglePlayer(
            media = media
        )
    }

    private suspend fun pauseRecordedVoice() {
        voiceNoteTrackingUseCase.trackPlaybackToggled(conversation)
        voiceNotePlaybackUseCase.pausePlayer()
    }

    /**
     * The composer does not use these player callbacks.
     */
    override fun onReleased() = Unit

    override fun onSpeedChanged(speed: String) = Unit

    override fun onMediaUrlChanged(media: MediaPlayer, mediaUrl: String?) = Unit

    /**
     * The player reports the length here, and any seek stored while the file was not loaded is
     * applied now. Example: a duration of 60000 ms and a pending 0.25 seek to 15000 ms, shown as
     * elapsed time if the state is still Paused. Other media, or a different path, are ignored.
     */
    override fun onMediaPlayed(media: MediaPlayer, duration: Long, timeElapsedInMillis: Long) {
        val playbackMedia = media as? VoiceNoteMedia ?: return
        if (getCurrentMediaId() != playbackMedia.path.value) return
        mediaDurationMs = duration
        // Apply pending seek position when player is ready
        pendingSeekPosition?.let { pendingPosition ->
            viewModelScope.launch {
                val targetMs = (duration * pendingPosition).toLong()
                voiceNotePlaybackUseCase.movePlayerPosition(playbackMedia, targetMs)
                val voiceNoteState = _viewState.value as? DraftState.Paused
                if (voiceNoteState != null) {
                    _viewState.emit(
                        value = voiceNoteState.copy(
                            elapsedTime = voiceNoteRecordingMapper.formatDuration(durationMs = targetMs),
                            position = pendingPosition
                        )
                    )
                }
            }
            // Cleared right away, outside the launched coroutine, so a second callback does not
            // apply the same seek again.
            pendingSeekPosition = null
        }
    }

    /**
     * Stopping and completion both return the draft to Saved.
     */
    override fun onMediaStopped(media: MediaPlayer) {
        handleMediaPlayerFinished(media = media)
    }

    /**
     * Turns the player's elapsed time into a label and a position between 0 and 1; with an unknown
     * length the position is 0. Example: 30000 ms of 120000 ms gives 0.25. The state is read
     * before launching, so the copy is based on the state at callback time.
     */
    override fun onMediaSeeked(media: MediaPlayer, timeElapsedInMillis: Long) {
        val playbackMedia = media as? VoiceNoteMedia ?: return
        if (getCurrentMediaId() != playbackMedia.path.value) return
        val state = _viewState.value
        val newElapsedTime = voiceNoteRecordingMapper.formatDuration(durationMs = timeElapsedInMillis)
        val newPosition = if (mediaDurationMs > 0L) {
            timeElapsedInMillis.toFloat() / mediaDurationMs.toFloat()
        } else {
            0f
        }
        viewModelScope.launch {
            val updatedState = when (state) {
                is DraftState.Playing -> state.copy(elapsedTime = newElapsedTime, position = newPosition)
                is DraftState.Paused -> state.copy(elapsedTime = newElapsedTime, position = newPosition)
                else -> return@launch
            }
            _viewState.emit(updatedState)
        }
    }

    /**
     * Saved starts from the beginning with a 0:00 label and position 0. Paused resumes with its
     * stored elapsed time and position. A Playing state is left as is.
     */
    override fun onMediaStarted(media: MediaPlayer) {
        val playbackMedia = media as? VoiceNoteMedia ?: return
        if (getCurrentMediaId() != playbackMedia.path.value) return
        val state = _viewState.value
        viewModelScope.launch {
            val playingState = when (state) {
                is DraftState.Saved -> DraftState.Playing(
                    id = state.id,
                    duration = state.duration,
                    elapsedTime = "0:00",
                    position = 0f,
                    media = state.media
                )

                is DraftState.Paused -> DraftState.Playing(
                    id = state.id,
                    duration = state.duration,
                    elapsedTime = state.elapsedTime,
                    position = state.position,
                    media = state.media
                )

                else -> return@launch
            }
            _viewState.emit(playingState)
        }
    }

    /**
     * Only a Playing state becomes Paused, keeping its elapsed time and position. Unlike the other
     * callbacks, these checks run inside the coroutine.
     */
    override fun onMediaPaused(media: MediaPlayer) {
        viewModelScope.launch {
            val playbackMedia = media as? VoiceNoteMedia ?: return@launch
            if (getCurrentMediaId() != playbackMedia.path.value) return@launch
            val state = _viewState.value as? DraftState.Playing ?: return@launch
            _viewState.emit(
                DraftState.Paused(
                    id = state.id,
                    duration = state.duration,
                    elapsedTime = state.elapsedTime,
                    position = state.position,
                    media = state.media
                )
            )
        }
    }

    override fun onMediaCompleted(media: MediaPlayer) {
        handleMediaPlayerFinished(media = media)
    }

    /**
     * Player errors leave the draft state as it is.
     */
    override fun onMediaError(media: MediaPlayer) = Unit

    /**
     * Expects "minutes:seconds". Example: "2:05" gives (2*60+5)*1000 = 125000. A part that is not
     * a number counts as 0, so an unparsable label gives 0, which the seek code treats as an
     * unknown length.
     */
    private fun parseDurationMs(durationText: String): Long {
        val parts = durationText.split(":")
        val minutes = parts[0].toLongOrNull() ?: 0L
        val seconds = parts[1].toLongOrNull() ?: 0L
        return (minutes * 60 + seconds) * 1_000L
    }

    /**
     * Builds the Paused state that a seek shows at once. The media list is copied from the current
     * state when it has one, otherwise it is empty.
     */
    private fun createVoiceNoteState(
        filePath: String,
        duration: String,
        position: Float,
        targetPositionMs: Long,
    ): DraftState.Paused {
        val current = _viewState.value
        val media = (current as? DraftState.MediaDraftState)?.media.orEmpty()
        val elapsedLabel = voiceNoteRecordingMapper.formatDuration(durationMs = targetPositionMs)
        return DraftState.Paused(
            id = filePath,
            duration = duration,
            elapsedTime = elapsedLabel,
            position = position,
            media = media
        )
    }

    /**
     * The draft file path, or null when the current state is not a DraftState.Draft. Every player
     * callback compares it with the media path to ignore other audio.
     */
    fun getCurrentMediaId(): String? =
        (_viewState.value as? DraftState.Draft)?.id

    /**
     * Example: a duration of 80000 ms at position 0.5 moves the player to 40000 ms; toLong
     * truncates any fraction of a millisecond.
     */
    private suspend fun seekVoiceNote(uri: VoiceNoteMedia, position: Float, duration: Long) {
        voiceNotePlaybackUseCase.movePlayerPosition(
            uri,
            (duration * position).toLong()
        )
    }

    /**
     * Opens the picker with the remaining file count and the MIME types the configuration allows;
     * a null configuration passes an empty type list. Tracking is recorded after the route is
     * emitted.
     */
    private suspend fun openAttachmentSelectionSheet(
        channel: MessagingChannel,
        line: Line,
        remainingFilesCount: Int,
        configuration: AttachmentConfiguration?,
    ) {
        val mimeTypes = configuration?.mediaTypes?.map { it.mimeType } ?: listOf()
        val bottomSheet = Routes.BottomSheet.MmsAttachmentSelection(
            conversation.id.value,
            line.id.value,
            conversation.contact.phoneNumber,
            channel,
            remainingFilesCount,
            mimeTypes
        )
        _routesChannel.emit(bottomSheet)
        mmsTrackingUseCase.trackAttachmentSelectionOpened(conversation)
    }

    /**
     * Publishes the composer once with a session fetch requested, then reads the line's closing
     * time, stores it on the conversation and publishes again without fetching.
     */
    private suspend fun handleWhatsAppLineSelection(
        lineId: LineId,
        preservedDraft: ComposedMessage?,
        isAbleToSendWhatsApp: Boolean,
        newLineViewStates: List<ComposerLineViewState>,
    ) {
        // Emit right away, then again once the customer service window is known
        val initialViewState = conversationMessagingViewStateMapper.mapViewState(
            conversation = conversation,
            draftMessage = preservedDraft,
            isAbleToSendWhatsApp = isAbleToSendWhatsApp,
            lines = newLineViewStates,
            fetchSessionIfWhatsApp = true
        )
        composerLineState.emit(initialViewState)

        val closingTime = fetchCustomerServiceWindowClosing(lineId = lineId)
        // Starts or stops the ticker when the closing time has changed.
        updateCustomerServiceWindow(customerServiceWindowClosingTime = closingTime)
        val updatedConversation = conversation.copy(
            customerServiceWindowClosingTime = closingTime
        )
        val finalViewState = conversationMessagingViewStateMapper.mapViewState(
            conversation = updatedConversation,
            draftMessage = preservedDraft,
            isAbleToSendWhatsApp = isAbleToSendWhatsApp,
            lines = newLineViewStates,
            fetchSessionIfWhatsApp = false
        )
        composerLineState.emit(finalViewState)
    }

    /**
     * The phone number gets a plus prefix, as in the capability lookup in onLaunched.
     */
    private suspend fun fetchCustomerServiceWindowClosing(lineId: LineId): Date? =
        customerServiceWindowUseCase
            .fetchDate(
                line = lineId,
                phoneNumber = conversation.contact.phoneNumber.ensurePlusPrefix()
            )

    /**
     * The same value does nothing. A new closing time replaces the conversation copy and restarts
     * the ticker, and a null one stops it.
     */
    private fun updateCustomerServiceWindow(customerServiceWindowClosingTime: Date?) {
        if (customerServiceWindowClosingTime != conversation.customerServiceWindowClosingTime) {
            conversation = conversation.copy(
                customerServiceWindowClosingTime = customerServiceWindowClosingTime
            )
            if (customerServiceWindowClosingTime != null) {
                startPeriodicUpdates()
            } else {
                periodicUpdateJob?.cancel()
            }
        }
    }

    /**
     * Runs on appScope and collects the send flow to its end, ignoring each value, so the send
     * continues after the screen closes.
     */
    private fun sendMessage(composedMessage: ComposedMessage) {
        appScope.launch {
            messagingUseCase.send(
                conversation = conversation,
                message = composedMessage
            ).collect { }
        }
    }

    /**
     * Routes to the conversation detail for the chosen line, carrying the message to send there.
     * The id is passed only when a branch-out produced a conversation.
     */
    private fun navigateToConversationWithMessage(
        lineId: LineId,
        message: ComposedMessage,
        conversationId: String? = null,
    ) {
        viewModelScope.launch {
            _routesChannel.emit(
                value = Routes.ConversationDetail.ConversationDetailBranchOut(
                    conversationId?.let(::ConversationId),
                    conversation.contact.phoneNumber,
                    lineId,
                    message
                )
            )
        }
    }

    /**
     * Emits the file-count warning built for the given configuration, then records the failure
     * with the count-limit reason.
     */
    private suspend fun handleAttachmentCountLimitExceeded(
        viewStateMapper: ComposerMapper,
        attachmentUseCase: AttachmentUseCase,
        warningFeedback: MutableSharedFlow<String>,
        conversation: Conversation,
        config: AttachmentConfiguration?,
    ) {
        val fileCountExceededError = FileCountExceededException()
        val message = viewStateMapper.mapWarningMessage(
            exception = fileCountExceededError,
            configuration = config
        )
        warningFeedback.emit(message)
        attachmentUseCase.trackAttachmentAdditionFailure(
            conversation = conversation,
            reason = MmsAttachmentAdditionFailureReason.EXCEED_MEDIA_COUNT_LIMIT
        )
    }

    /**
     * The state is read before launching. Playback is paused in every state, and a recording is
     * stopped and ends through Finished. A Playing or Paused note drops back to Saved with its
     * duration and media, using "0:00" when no duration is available.
     */
    fun onAppGoesToBackground() {
        val state = _viewState.value
        viewModelScope.launch {
            voiceNotePlaybackUseCase.pause()
            when (state) {
                is DraftState.Recording -> voiceNoteRecordingUseCase.execute()

                is DraftState.Playing,
                is DraftState.Paused,
                -> {
                    val filePath = getCurrentMediaId() ?: return@launch
                    val duration = (state as? DraftState.WithDuration)?.duration ?: "0:00"
                    val media = when (state) {
                        is DraftState.Playing -> state.media
                        is DraftState.Paused -> state.media
                        else -> emptyList()
                    }
                    _viewState.emit(
                        DraftState.Saved(
                            id = filePath,
                            duration = duration,
                            media = media
                        )
                    )
                }

                else -> Unit
            }
        }
    }

    /**
     * Stops the recorder while recording, otherwise pauses playback; the draft state itself is not
     * changed here.
     */
    fun releaseResources() {
        viewModelScope.launch {
            val currentState = _viewState.value
            if (currentState is DraftState.Recording) {
                voiceNoteRecordingUseCase.execute()
            } else {
                voiceNotePlaybackUseCase.pause()
            }
        }
    }

    /**
     * True only when attachments exist, a configuration exists and their summed sizes exceed its
     * total limit. Example: sizes 3 and 4 against a limit of 6 give 7 > 6; a total of exactly 6
     * passes.
     */
    private fun hasExceededAttachmentSize(
        attachments: List<LocalAttachment>?,
        config: AttachmentConfiguration?,
    ): Boolean {
        if (!attachments.isNullOrEmpty() && config != null) {
            val totalAttachmentsSize = attachments.sumOf { it.size }
            if (totalAttachmentsSize > config.totalSizeLimit) {
                return true
            }
        }
        return false
    }

    /**
     * Rereads the draft and rebuilds the attachment part of the composer state. The size limit
     * comes from the currently selected channel on the conversation's own line; with no selected
     * channel there is no limit. A size overflow emits a warning, records the failure and marks
     * the holder.
     */
    private suspend fun refreshAttachments(conversationId: ConversationId) {
        val draft = attachmentUseCase.getDraft(conversationId)
        val line = conversation.line
        val attachments = (draft as? ComposedMessage.MediaMessage)?.medias
        val selectedChannel = composerLineState.value?.channels
            ?.firstOrNull { it.isSelected }
            ?.channel
        val configuration = selectedChannel?.let { getAttachmentConfiguration(it, line) }
        var exceedAttachmentsSize = false

        if (hasExceededAttachmentSize(attachments, configuration)) {
            val filesSizeExceededError = FilesSizeExceededException()
            val message = conversationMessagingViewStateMapper.mapWarningMessage(
                exception = filesSizeExceededError,
                configuration = configuration
            )
            exceedAttachmentsSize = true
            _attachmentSizeWarning.emit(value = message)
            attachmentUseCase.trackAttachmentAdditionFailure(
                conversation = conversation,
                reason = MmsAttachmentAdditionFailureReason.EXCEED_MEDIA_SIZE_LIMIT
            )
        }

        val composerViewState = ChannelItemsHolder(
            conversationMessagingViewStateMapper.mapAttachmentViewStates(attachments),
            conversationMessagingViewStateMapper.mapAttachmentInfo(attachments, line),
            exceedAttachmentsSize
        )
        // Stays null if no composer state has been emitted yet.
        val updatedState = composerLineState.value?.copy(attachments = composerViewState)
        composerLineState.emit(value = updatedState)
    }

    /**
     * The mapper gets no configuration for the branch-out warning.
     */
    private suspend fun sendBranchOutWarning() {
        val warningMessage = conversationMessagingViewStateMapper.mapWarningMessage(
            exception = BranchOutException(),
            configuration = null
        )
        _branchOutWarning.emit(warningMessage)
    }

    /**
     * Applies only to the current draft while it is Playing or Paused. The length is reset to 0
     * and the draft returns to Saved with its duration and media, so the next play starts from the
     * beginning.
     */
    private fun handleMediaPlayerFinished(media: MediaPlayer) {
        val playbackMedia = media as? VoiceNoteMedia ?: return
        if (getCurrentMediaId() != playbackMedia.path.value) return
        val state = _viewState.value
        if (state !is DraftState.Playing && state !is DraftState.Paused) return
        mediaDurationMs = 0L
        val duration = (state as? DraftState.WithDuration)?.duration ?: return
        val tick = (state as? DraftState.MediaDraftState)?.media.orEmpty()
        viewModelScope.launch {
            _viewState.emit(
                DraftState.Saved(
                    id = getCurrentMediaId()!!,
                    duration = duration,
                    media = tick
                )
            )
        }
    }

    /** The factory by the name the composer screen asks Hilt for. */
    typealias Factory = ComposerViewModelFactory

    /** The voice note draft as the composer's recorder draws it. */
    val voiceRecordingState: StateFlow<VoiceNoteState> =
        _viewState.map { it.toVoiceNoteState() }.stateIn(viewModelScope, SharingStarted.Eagerly, ComposerIdleState)

    /**
     * One-slot buffer with the default suspend policy; onLineSelected uses tryEmit, which never
     * suspends. It is declared after the init block but only used from methods called later.
     */
    private val _closeSheetEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits when the composer's sheet has done its job (a line was picked) and is to close. */
    val closeSheetEvents: SharedFlow<Unit> = _closeSheetEvents.asSharedFlow()

    companion object
}
