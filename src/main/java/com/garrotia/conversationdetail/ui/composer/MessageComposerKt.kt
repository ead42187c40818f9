/*
 * Renders the message composer for one conversation. Screen.MessageComposer obtains
 * ComposerViewModel and the header view model, connects their event flows to bottom sheets and
 * alerts, and then draws, from the view model's composerState, the line picker, any warning, the
 * attachments, an editing area and a channel selector. ComposerEditionArea picks one of three
 * inputs: the voice note recorder, a WhatsApp template input or a free-text field. Each send goes
 * back up through onSendMessage to viewModel.sendMessage. Typed text is saved as a draft on focus
 * loss and on disposal, but only after the user has edited it.
 */
package com.garrotia.conversationdetail.ui.composer

import android.view.WindowManager
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.conversationdetail.ui.composer.voicenote.VoiceNoteRecorder
import com.garrotia.conversationdetail.ui.composer.whatsapp.ClosedCustomerServiceWindowWhatsAppComposer
import com.garrotia.conversationdetail.ui.composer.whatsapp.TemplateSendButton
import com.garrotia.conversationdetail.ui.composer.whatsapp.toTemplateConfig
import com.garrotia.conversationdetail.ui.header.ConversationDetailHeaderViewModel
import com.garrotia.conversationdetail.ui.viewstate.ComposerLineViewState
import com.garrotia.conversationdetail.ui.viewstate.isMmsAvailable
import com.garrotia.conversationdetail.ui.viewstate.hasWhatsAppCapability
import com.garrotia.design.compose.core.ObserveAsEvents
import com.garrotia.design.compose.extended.template.TemplateInput
import com.garrotia.design.compose.extended.template.TemplateResult
import com.garrotia.design.compose.extended.textfield.hint as textFieldPlaceholder
import com.garrotia.design.compose.navigation.LocalRootNavigator
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.ConversationUpdate
import com.garrotia.entity.workspace.MessagingChannel
import kotlinx.coroutines.delay
import unnamed.BorderlessButton
import unnamed.ButtonDimens
import unnamed.ButtonTheme
import com.garrotia.design.compose.atom.Loader as CircularLoader
import unnamed.ComposerIdleState
import unnamed.ComposerRecordingState
import unnamed.ComposerViewState
import unnamed.Conversation
import unnamed.Divider
import unnamed.Drawables
import unnamed.HostActivity
import unnamed.Icon
import unnamed.IconTint
import unnamed.LoaderDefaults
import unnamed.LocalAlertHost
import unnamed.FilledButton as PrimaryButton
import unnamed.Strings
import unnamed.Template
import unnamed.Text
import unnamed.TextFieldTheme
import unnamed.TractorTheme as TractorPreview
import unnamed.SimpleTextField as TractorTextField
import unnamed.TractorTheme
import unnamed.SeekCallbacks
import unnamed.VoiceNoteActionCallbacks
import unnamed.rememberTemplateInputStateHolder as rememberTemplateInputState
import unnamed.requireCurrent
import unnamed.whatsapp

/**
 * Nothing under the divider is drawn until composerState emits a non-null value. The lines
 * parameter is the full list of lines, which is later filtered down to those listed in
 * composer.lines. The screen's effects are keyed so that each one-off input (start, conversation
 * update, branch-out message) reaches the view model once per distinct value.
 */
@Composable
fun Screen.MessageComposer(
    conversation: Conversation,
    lines: List<Line>,
    shouldOpenKeyboard: Boolean,
    messageFromBranchOut: ComposedMessage?,
    conversationUpdate: ConversationUpdate?,
) {
    // The creation callback runs only when the view model is first created for this owner, so
    // later recompositions with different conversation or lines values do not reach the factory.
    val viewModel =
        hiltViewModel<ComposerViewModel, ComposerViewModel.Factory>(
            creationCallback = { factory -> factory.create(conversation, lines) },
        )
    val headerViewModel =
        hiltViewModel<ConversationDetailHeaderViewModel, ConversationDetailHeaderViewModel.Factory>(
            creationCallback = { factory -> factory.create(conversation) },
        )
    val rootNavigator = LocalRootNavigator.currentOrThrow

    // Keyed on Unit, so onStart runs once when the composer enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onStart()
    }

    // Keyed on the update itself, so each distinct non-null update is forwarded once. A null
    // update is ignored, and the same value passed again does not fire the effect a second time.
    LaunchedEffect(conversationUpdate) {
        if (conversationUpdate != null) {
            viewModel.onConversationUpdate(conversationUpdate)
        }
    }

    LaunchedEffect(Unit) {
        // Header events are forwarded for as long as MessageComposer stays composed, and
        // collection is cancelled when it leaves.
        headerViewModel.events.collect { viewModel.onHeaderEvent(it) }
    }

    NavigableModalBottomSheetHost { sheetNavigator ->
        LaunchedEffect(Unit) {
            // Any close request from the view model hides whichever sheet this host is currently
            // showing.
            viewModel.closeSheetEvents.collect { sheetNavigator.hide() }
        }
        // A line picked in the line sheet becomes the composer's line.
        LaunchedEffect(Unit) {
            sheetEventEffect(sheetNavigator, viewModel)
        }
        // Keyed on sheetNavigator, so a new host restarts the observation. Each event is given
        // both the root navigator and the sheet navigator and decides its own destination.
        ObserveAsEvents(viewModel.sheetEvents, sheetNavigator) { event ->
            event.navigate(rootNavigator, sheetNavigator)
        }
    }

    // Both alert collectors are keyed on the host, so a new host gets new collectors and the old
    // ones are cancelled.
    val alertHost = LocalAlertHost.requireCurrent()
    LaunchedEffect(alertHost) {
        viewModel.errorAlerts.collect(ErrorAlertCollector(alertHost))
    }
    LaunchedEffect(alertHost) {
        viewModel.infoAlerts.collect(WarningAlertCollector(alertHost))
    }

    Column(modifier = Modifier.background(TractorTheme.colors.background.surface)) {
        Divider()
        // The composer state is collected inside the Column, so a null state leaves only the
        // divider visible.
        val composerState by viewModel.composerState.collectAsStateWithLifecycle()
        composerState?.let { composer ->
            val selectedChannel =
                remember(composer.channels) {
                    // The first channel marked as selected is used, and the result is recomputed
                    // only when the channels list changes. A null result hides everything from the
                    // warning down to the channel selector, leaving only the line section.
                    composer.channels.firstOrNull { it.isSelected }?.channel
                }

            // This effect sits inside let, so a branch-out message is handed over only after
            // composer state exists. It fires once per distinct message.
            LaunchedEffect(messageFromBranchOut) {
                if (messageFromBranchOut != null) {
                    viewModel.onMessageFromBranchOut(messageFromBranchOut)
                }
            }

            LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
                // onPause is called on every ON_PAUSE while the composer state is non-null.
                viewModel.onPause()
            }

            val voiceRecordingState by viewModel.voiceRecordingState.collectAsStateWithLifecycle()
            // currentOrThrow throws when there is no activity. If the activity is not a
            // HostActivity, window is null and the flag calls below do nothing.
            val activity = LocalActivity.currentOrThrow as? HostActivity
            // Keeps the screen on while a voice note is being recorded
            DisposableEffect(voiceRecordingState, activity) {
                val window = activity?.window
                // The effect restarts whenever the recording state changes. Because onDispose
                // clears the flag before each restart and when the composer leaves composition,
                // the flag never outlives a recording.
                if (voiceRecordingState is ComposerRecordingState) {
                    window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                onDispose {
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }

            // This runs when the block leaves composition, which happens when composerState turns
            // null or the whole screen goes away.
            DisposableEffect(Unit) {
                onDispose {
                    viewModel.onComposerDisposed()
                }
            }

            // The notice does not stop rendering: the line section and the rest of the composer
            // are still drawn after it.
            if (composer.lines.isEmpty() || !composer.canSendMessages) {
                NoMessagingCapability()
            }

            val currentlySelectedLine = composer.lines.firstOrNull { it.isSelected }
            // Keeps the order of lines but drops any line whose id is missing from composer.lines.
            // For example, lines A, B, C with composer lines C, B give A dropped and B, C in that
            // order.
            val capableLines = lines.filter { line -> composer.lines.map { it.id }.contains(line.id) }

            LineSection(
                lineViewStates = composer.lines,
                isUserOwnedLine = composer.isUserOwnedLine,
                lines = capableLines,
                onLineSelectionClicked = {
                    val phoneNumber = conversation.externalContact.phoneNumber
                    viewModel.onLineSelectionClicked(capableLines, currentlySelectedLine?.id, phoneNumber)
                },
            )

            if (selectedChannel != null) {
                // The warning text is shown only for the native channel.
                if (selectedChannel == MessagingChannel.NATIVE) {
                    composer.warningMessage?.let { WarningMessage(it) }
                }

                // Attachments are drawn for every selected channel, even when no line is selected.
                Attachments(composer.mediaSection, viewModel::onDeleteAttachmentClicked)

                // Set by the template editors below, and while true it hides the channel selector.
                // It is reset whenever the selected-channel block leaves composition.
                var isEditingTemplatePlaceholder by remember { mutableStateOf(false) }

                // Without a selected line no editing area appears, so only the attachments and the
                // channel selector remain.
                if (currentlySelectedLine != null) {
                    // weight with fill = false lets the editing area take at most the space left
                    // in the column, without forcing it to take all of it, so the channel selector
                    // still fits below.
                    Column(modifier = Modifier.weight(1f, fill = false)) {
                        // There are three cases: WhatsApp while loading shows a loader; WhatsApp
                        // with no service window text shows the template-only composer; anything
                        // else shows the edition area. For example, WhatsApp, not loading, with
                        // window text present leads to the edition area with recording enabled.
                        if (selectedChannel == MessagingChannel.WHATSAPP && composer.isLoading) {
                            Box(
                                modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                                contentAlignment = Alignment.Center,
                            ) {
                                CircularLoader(style = LoaderDefaults().style)
                            }
                        } else if (selectedChannel == MessagingChannel.WHATSAPP &&
                            composer.customerServiceWindowText == null
                        ) {
                            // Sends a template only. The conversation's own line id is passed
                            // first, and the chosen line id second.
                            ClosedCustomerServiceWindowWhatsAppComposer(
                                currentlySelectedLine.id,
                                { template ->
                                    viewModel.sendMessage(
                                        conversation.line.id,
                                        currentlySelectedLine.id,
                                        template = template,
                                        channel = MessagingChannel.WHATSAPP,
                                    )
                                },
                                { isEditingTemplatePlaceholder = it },
                            )
                        } else {
                            // By the time this branch is reached, a WhatsApp channel always has
                            // non-null customerServiceWindowText, which ComposerEditionArea
                            // depends on. Recording is offered only for WhatsApp with an open
                            // window.
                            ComposerEditionArea(
                                composer = composer,
                                line = currentlySelectedLine,
                                viewModel = viewModel,
                                selectedChannel = selectedChannel,
                                shouldOpenKeyboard = shouldOpenKeyboard,
                                isRecordingAvailable =
                                    composer.customerServiceWindowText != null &&
                                        selectedChannel == MessagingChannel.WHATSAPP,
                                onEditingPlaceholder = { isEditingTemplatePlaceholder = it },
                                onSendMessage = { lineId, text, template ->
                                    viewModel.sendMessage(
                                        conversation.line.id,
                                        lineId,
                                        text,
                                        composer.mediaSection.attachments.map { it.localAttachment },
                                        template,
                                        selectedChannel,
                                    )
                                },
                            )
                        }
                    }
                }

                // Hidden while a template placeholder is being edited, so the editor gets the
                // space.
                if (!isEditingTemplatePlaceholder) {
                    ChannelSelector(
                        Modifier
                            .align(Alignment.End)
                            .padding(
                                top = TractorTheme.dimensions.spacing.small,
                                bottom = TractorTheme.dimensions.spacing.small,
                            ),
                        composer,
                        selectedChannel,
                    ) { selected ->
                        viewModel.onChannelSelected(selected)
                    }
                }
            }
        }
    }
}

/**
 * Draws either the voice note recorder or a row holding the attachment, template, text or
 * template-input and send controls. Precondition: for WHATSAPP, composer.customerServiceWindowText
 * must be non-null, otherwise the `!!` below throws. Template choice, text and validity are held
 * in local state. Sends go through onSendMessage; drafts go through viewModel.saveDraft.
 */
@Composable
fun ComposerEditionArea(
    composer: ComposerViewState,
    line: ComposerLineViewState,
    viewModel: ComposerViewModel,
    selectedChannel: MessagingChannel,
    shouldOpenKeyboard: Boolean,
    isRecordingAvailable: Boolean,
    onEditingPlaceholder: (Boolean) -> Unit,
    onSendMessage: (LineId, String?, TemplateResult?) -> Unit,
) {
    if (selectedChannel == MessagingChannel.WHATSAPP) {
        CustomerServiceWindowText(composer.customerServiceWindowText!!)
    }

    // Requires both the WhatsApp channel and a line that has WhatsApp capability.
    val isWhatsappAvailable = selectedChannel == MessagingChannel.WHATSAPP && line.hasWhatsAppCapability()
    val voiceRecordingState by viewModel.voiceRecordingState.collectAsStateWithLifecycle()

    // The recorder replaces the input row only when recording is not idle and WhatsApp is
    // available. On the native channel the row is shown whatever the recording state is.
    if (voiceRecordingState !is ComposerIdleState && isWhatsappAvailable) {
        Box(
            modifier =
                Modifier
                    .padding(horizontal = TractorTheme.dimensions.spacing.medium)
                    .padding(top = TractorTheme.dimensions.spacing.medium),
        ) {
            VoiceNoteRecorder(
                voiceRecordingState,
                object : VoiceNoteActionCallbacks {
                    override fun onDeleteClick() {
                        viewModel.onCancelRecording()
                    }

                    override fun onRecordClick() {
                        viewModel.onStartRecording()
                    }

                    override fun onSendClick() {
                        viewModel.onVoiceRecordingSend()
                    }
                },
                seekCallbacks =
                    object : SeekCallbacks {
                        override fun onDragStart() {
                            viewModel.onVoiceNoteSeekStart()
                        }

                        override fun onSeek(position: Float) {
                            viewModel.onVoiceNoteSeekToPosition(position)
                        }

                        override fun onDragEnd() {
                            viewModel.onVoiceNoteSeekEnd()
                        }
                    },
            )
        }
    } else {
        Row(
            modifier =
                Modifier
                    .padding(horizontal = TractorTheme.dimensions.spacing.medium)
                    .padding(top = TractorTheme.dimensions.spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimensions.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The template picked in the template sheet. It is remembered without a key, so it is
            // lost whenever the row leaves composition, for example when recording starts.
            var template by remember { mutableStateOf<Template?>(null) }

            // Because && binds tighter than ||, this reads as native with MMS, or WhatsApp
            // available with no template chosen.
            if (selectedChannel == MessagingChannel.NATIVE && line.isMmsAvailable() ||
                isWhatsappAvailable && template == null
            ) {
                // A missing configuration gives 0, so the limit counts as reached even with no
                // attachments and the button is disabled. For example, a WhatsApp maximum of 3
                // with 3 attachments attached disables it.
                val maxNumberOfFiles =
                    when (selectedChannel) {
                        MessagingChannel.NATIVE -> line.mmsConfiguration?.maxNumberOfFiles ?: 0
                        MessagingChannel.WHATSAPP -> line.whatsappConfiguration?.maxNumberOfFiles ?: 0
                        else -> 0
                    }
                AddAttachments(
                    isLimitReached = composer.mediaSection.attachments.size >= maxNumberOfFiles,
                    onClick = { viewModel.onAddAttachmentClicked(selectedChannel, line.id) },
                )
            }

            // Keyed on composer.text, so new text pushed by the view model (a draft or a
            // branch-out message) replaces the local text. Otherwise the text survives recreation.
            var messageText by rememberSaveable(composer.text) { mutableStateOf(composer.text) }

            // The template button appears only when nothing is typed, there are no attachments,
            // WhatsApp is available and no template is chosen yet.
            if (messageText.isEmpty() &&
                composer.mediaSection.attachments.isEmpty() &&
                isWhatsappAvailable &&
                template == null
            ) {
                // This host's selectedTemplates are collected into template, which switches the
                // row to TemplateInput in the branch below.
                NavigableModalBottomSheetHost { sheet ->
                    LaunchedEffect(Unit) {
                        sheet.selectedTemplates.collect { template = it }
                    }
                    AddTemplateButton(onClick = { sheet.showTemplates(line.id) })
                }
            }

            // Becomes true on the first edit and is never reset here. It gates every draft save.
            var textHasChanged by rememberSaveable { mutableStateOf(false) }
            // rememberUpdatedState lets onDispose read the latest text and channel instead of the
            // values captured at first composition.
            val currentDraft by rememberUpdatedState(messageText)
            val currentChannel by rememberUpdatedState(selectedChannel)
            // Saves the draft when the row leaves composition, but only if the user edited the
            // text.
            DisposableEffect(Unit) {
                onDispose {
                    if (textHasChanged) {
                        viewModel.saveDraft(currentDraft, currentChannel)
                    }
                }
            }

            val focusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current
            // Keyed on template, so choosing or clearing a template discards any previous result.
            var templateResult by remember(template) { mutableStateOf<TemplateResult?>(null) }
            // Texts longer than 1600 characters are marked invalid.
            var isTextValid by rememberSaveable { mutableStateOf(messageText.length <= 1600) }
            // Only WhatsApp turns an invalid length into an error. For example, 1700 characters on
            // native shows no error, while on WhatsApp it shows a red border and message and
            // disables send.
            val hasWhatsappError by remember(isTextValid, selectedChannel) {
                derivedStateOf { !isTextValid && selectedChannel == MessagingChannel.WHATSAPP }
            }

            if (isWhatsappAvailable && template != null) {
                // template is non-null in this branch. Keying remember on it rebuilds the
                // configuration only when a new template is chosen.
                val templateConfig = remember(template) { template!!.toTemplateConfig() }
                val holder = rememberTemplateInputState(templateConfig)
                // A placeholder counts as being edited only when both its id and its value are
                // non-null.
                val isEditingPlaceholder =
                    holder.editionState.placeholderId != null && holder.editionState.placeholderValue != null

                // Reports the change to the parent so it can hide the channel selector.
                LaunchedEffect(isEditingPlaceholder) {
                    onEditingPlaceholder(isEditingPlaceholder)
                }

                Column {
                    Box(modifier = Modifier.weight(1f)) {
                        TemplateInput(
                            holder,
                            onUpdate = { _, result -> templateResult = result },
                            onClear = {
                                template = null
                                templateResult = null
                            },
                        )
                    }
                    // Hidden during placeholder editing, and enabled only once a result exists.
                    if (!isEditingPlaceholder) {
                        TemplateSendButton(
                            templateResult != null,
                            {
                                if (templateResult != null) {
                                    // Sends with null text. Clearing template returns the row to
                                    // text input, and the keyed remember resets templateResult.
                                    onSendMessage(line.id, null, templateResult)
                                    template = null
                                }
                            },
                        )
                    }
                }
            } else {
                // The free-text path, used when no template is active.
                Input(
                    messageText = messageText,
                    placeholder = composer.placeholder,
                    onTextChanged = { newText ->
                        isTextValid = newText.length <= 1600
                        messageText = newText
                        textHasChanged = true
                    },
                    onFocusOut = {
                        if (textHasChanged) {
                            viewModel.saveDraft(messageText, selectedChannel)
                        }
                    },
                    isError = hasWhatsappError,
                    focusRequester = focusRequester,
                    isEnabled = composer.lines.any { it.isSelected },
                )

                // Keyed on Unit, so the keyboard is opened at most once, when Input first appears.
                // It waits 100 ms before requesting focus.
                LaunchedEffect(Unit) {
                    if (shouldOpenKeyboard) {
                        delay(100)
                        focusRequester.requestFocus()
                        keyboardController?.show()
                    }
                }

                // The microphone replaces the send button when recording is available, the text is
                // blank and there are no attachments. For example, text that is only spaces counts
                // as blank and shows the microphone.
                if (isRecordingAvailable && messageText.isBlank() && composer.mediaSection.attachments.isEmpty()) {
                    Icon(
                        painterResource(Drawables.microphone),
                        modifier = Modifier
                            .testTag("record-voice-note")
                            .padding(TractorTheme.dimensions.spacing.xSmall)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false),
                                onClick = { viewModel.onStartRecording() },
                            ),
                    )
                } else {
                    SendButton(
                        isEnabled =
                            (!messageText.isBlank() || !composer.mediaSection.attachments.isEmpty()) &&
                                !hasWhatsappError,
                        onClick = {
                            val text = messageText
                            messageText = ""
                            isTextValid = true
                            onSendMessage(line.id, text, null)
                        },
                    )
                }
            }
        }
    }
}

/**
 * A row with the WhatsApp icon and the service window caption, shown above the WhatsApp input.
 */
@Composable
private fun CustomerServiceWindowText(text: String) {
    Row(
        modifier =
            Modifier
                .padding(horizontal = TractorTheme.dimensions.spacing.medium)
                .padding(top = TractorTheme.dimensions.spacing.small),
        horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimensions.spacing.xSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(Drawables.whatsapp),
            modifier = Modifier.size(TractorTheme.dimensions.icon.medium),
            tint = IconTint.of(TractorTheme.colors.whatsapp),
            contentDescription = "",
        )
        Text(
            text,
            color = TractorTheme.colors.text.primary,
            style = TractorTheme.typography.caption,
        )
    }
}

/**
 * A multi-line, sentence-capitalised field that grows up to 140 dp in height. It calls onFocusOut
 * whenever it reports being unfocused, and shows the hint only while the text is empty. A null
 * hint falls back to an empty placeholder.
 */
@Composable
private fun ColumnScope.FreeFormTextField(
    text: String,
    onTextChanged: (String) -> Unit,
    hint: String?,
    focusRequester: FocusRequester,
    onFocusOut: () -> Unit,
    theme: TextFieldTheme = TextFieldTheme.default(),
    mutableInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    isEnabled: Boolean,
) {
    val modifier =
        Modifier
            .fillMaxWidth()
            .padding(
                horizontal = TractorTheme.dimensions.spacing.medium,
                vertical = TractorTheme.dimensions.spacing.medium,
            )
            .heightIn(max = 140.dp)
            .focusRequester(focusRequester)
            .onFocusChanged { state ->
                if (!state.isFocused) {
                    onFocusOut()
                }
            }
            .testTag("send-message-field")
    val textStyle = TractorTheme.typography.body
    val placeholder = textFieldPlaceholder(hint ?: "", style = TractorTheme.typography.body)

    TractorTextField(
        value = text,
        onValueChange = onTextChanged,
        modifier = modifier,
        theme = theme,
        enabled = isEnabled,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
        singleLine = false,
        interactionSource = mutableInteractionSource,
        placeholder = if (text.isEmpty()) placeholder else null,
    )
}

/**
 * Wraps the text field in a bordered column that takes the row's remaining width. The interaction
 * source is shared with the field so that focus drives the border colour. An error replaces the
 * border colour and adds a message-too-long line below the field.
 */
@Composable
fun RowScope.Input(
    messageText: String,
    placeholder: String,
    onTextChanged: (String) -> Unit,
    onFocusOut: () -> Unit,
    isError: Boolean,
    focusRequester: FocusRequester,
    isEnabled: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val shape = TractorTheme.shapes.medium
    val theme = TextFieldTheme.default()
    val colors = theme.colors
    // The colours are always requested for the enabled state, even when isEnabled is false.
    val backgroundColor by colors.backgroundColor(true, interactionSource)
    val isFocused by interactionSource.collectIsFocusedAsState()
    val borderColor by colors.borderColor(true, isFocused)
    // The error colour takes priority over the focus-dependent border colour.
    val currentBorderColor = if (isError) TractorTheme.colors.icon.error else borderColor

    Column(
        modifier =
            Modifier
                .weight(1f)
                .background(backgroundColor, shape)
                .clip(shape)
                .border(theme.dimens.borderWidth, currentBorderColor, shape),
    ) {
        FreeFormTextField(
            messageText,
            onTextChanged,
            placeholder,
            focusRequester,
            onFocusOut,
            theme,
            interactionSource,
            isEnabled,
        )
        if (isError) {
            Row(
                modifier =
                    Modifier
                        .padding(horizontal = TractorTheme.dimensions.spacing.medium)
                        .padding(bottom = TractorTheme.dimensions.spacing.xSmall),
                horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimensions.spacing.xSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painterResource(Drawables.warning),
                    modifier = Modifier.size(TractorTheme.dimensions.icon.medium),
                    tint = IconTint.of(TractorTheme.colors.icon.error),
                    contentDescription = "",
                )
                Text(
                    stringResource(Strings.messageTooLong),
                    color = TractorTheme.colors.text.critical,
                    style = TractorTheme.typography.body,
                )
            }
        }
    }
}

/**
 * A circular borderless attachment button that is disabled, with a greyed icon, when the limit is
 * reached.
 */
@Composable
private fun AddAttachments(
    isLimitReached: Boolean = false,
    onClick: () -> Unit,
) {
    BorderlessButton(
        modifier = Modifier.testTag("add-attachment-button"),
        theme =
            ButtonTheme.borderless().copy(
                dimensions =
                    ButtonDimens(
                        minHeight = TractorTheme.dimensions.button.medium,
                        contentPadding = PaddingValues(TractorTheme.dimensions.spacing.xSmall),
                        minWidth = TractorTheme.dimensions.button.medium,
                    ),
                shape = CircleShape,
            ),
        enabled = !isLimitReached,
        onClick = onClick,
    ) {
        Icon(
            painterResource(Drawables.attachment),
            tint =
                IconTint.of(
                    if (isLimitReached) TractorTheme.colors.icon.disabled else TractorTheme.colors.icon.primary,
                ),
            contentDescription = "",
        )
    }
}

/**
 * A circular borderless button that opens the template sheet.
 */
@Composable
private fun AddTemplateButton(onClick: () -> Unit) {
    BorderlessButton(
        modifier = Modifier.testTag("add-template-button"),
        theme =
            ButtonTheme.borderless().copy(
                dimensions =
                    ButtonDimens(
                        minHeight = TractorTheme.dimensions.button.medium,
                        contentPadding = PaddingValues(TractorTheme.dimensions.spacing.xSmall),
                        minWidth = TractorTheme.dimensions.button.medium,
                    ),
                shape = CircleShape,
            ),
        onClick = onClick,
    ) {
        Icon(painterResource(Drawables.template))
    }
}

/**
 * A fully rounded primary button with the send icon, sized larger than the attachment and template
 * buttons.
 */
@Composable
private fun SendButton(
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    PrimaryButton(
        modifier = Modifier.testTag("send-button"),
        theme =
            ButtonTheme.primary().copy(
                dimensions =
                    ButtonDimens(
                        minHeight = TractorTheme.dimensions.button.large,
                        contentPadding = PaddingValues(TractorTheme.dimensions.spacing.xSmall),
                        minWidth = TractorTheme.dimensions.button.large,
                    ),
                shape = TractorTheme.shapes.full,
            ),
        enabled = isEnabled,
        onClick = onClick,
    ) {
        Icon(painterResource(Drawables.send))
    }
}

/**
 * message is a string resource id, resolved here with stringResource.
 */
@Composable
private fun WarningMessage(message: Int) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = TractorTheme.dimensions.spacing.small),
        horizontalArrangement =
            Arrangement.spacedBy(TractorTheme.dimensions.spacing.xSmall, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(Drawables.warning),
            modifier = Modifier.size(TractorTheme.dimensions.icon.medium),
            tint = IconTint(TractorTheme.colors.icon.warning),
            contentDescription = "",
        )
        Text(
            stringResource(message),
            color = TractorTheme.colors.text.secondary,
            style = TractorTheme.typography.body,
        )
    }
}

/**
 * A centred notice shown when there are no lines or sending is not allowed.
 */
@Composable
private fun ColumnScope.NoMessagingCapability() {
    Text(
        stringResource(Strings.noMessagingCapability),
        Modifier
            .align(Alignment.CenterHorizontally)
            .padding(
                top = TractorTheme.dimensions.spacing.small,
                bottom = TractorTheme.dimensions.spacing.large,
            ),
        color = TractorTheme.colors.text.secondary,
        style = TractorTheme.typography.body,
    )
}

/**
 * Handles the line counts. With zero lines nothing is drawn. With one line, it is shown only when
 * the line is not user-owned and is selected. With more than one line, a "select line" prompt
 * appears when none is selected, otherwise LineSelector. For example, one user-owned line draws
 * nothing.
 */
@Composable
private fun ColumnScope.LineSection(
    lineViewStates: List<ComposerLineViewState>,
    isUserOwnedLine: Boolean,
    lines: List<Line>,
    onLineSelectionClicked: () -> Unit,
) {
    val selectedLine = lineViewStates.firstOrNull { it.isSelected }

    if (!isUserOwnedLine && lineViewStates.size == 1 && selectedLine != null) {
        // The list passed by LineSelector is ignored, because the caller already holds the capable
        // lines.
        LineSelector(lines, selectedLine, onLineSelectionClicked = { _ -> onLineSelectionClicked() })
    }

    if (lineViewStates.size > 1) {
        if (selectedLine == null) {
            // The prompt is clickable, so the user can open line selection when no line is chosen
            // yet.
            Row(
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .clip(TractorTheme.shapes.medium)
                        .clickable { onLineSelectionClicked() }
                        .padding(
                            start = TractorTheme.dimensions.spacing.xSmall,
                            top = TractorTheme.dimensions.spacing.small,
                            bottom = TractorTheme.dimensions.spacing.medium,
                        ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(Strings.selectLine),
                    color = TractorTheme.colors.text.accent,
                    style = TractorTheme.typography.body,
                )
                Spacer(modifier = Modifier.width(TractorTheme.dimensions.spacing.xSmall))
                Icon(painterResource(Drawables.chevronDown))
            }
        } else {
            LineSelector(lines, selectedLine, onLineSelectionClicked = { _ -> onLineSelectionClicked() })
        }
    }
}

/**
 * Shows the selected line's icon, name and capability icons. It is clickable, with a trailing
 * chevron, only when lines holds more than one entry.
 */
@Composable
fun ColumnScope.LineSelector(
    lines: List<Line>,
    selectedLine: ComposerLineViewState,
    onLineSelectionClicked: (List<Line>) -> Unit,
) {
    var modifier =
        Modifier
            .align(Alignment.CenterHorizontally)
            .padding(
                top = TractorTheme.dimensions.spacing.small,
                bottom = TractorTheme.dimensions.spacing.medium,
            )
    // The line can only be changed when there is more than one line to pick from
    if (lines.size > 1) {
        modifier =
            modifier
                .clip(TractorTheme.shapes.medium)
                .clickable { onLineSelectionClicked(lines) }
                .padding(start = TractorTheme.dimensions.spacing.xSmall)
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            stringResource(Strings.lineSelectorLabel),
            color = TractorTheme.colors.text.secondary,
            style = TractorTheme.typography.body,
        )
        Spacer(modifier = Modifier.width(TractorTheme.dimensions.spacing.medium))
        Icon(
            painterResource(selectedLine.iconRes),
            modifier = Modifier
                .size(TractorTheme.dimensions.icon.medium)
                .clip(TractorTheme.shapes.circle),
            tint = IconTint.Unspecified,
        )
        Spacer(modifier = Modifier.width(TractorTheme.dimensions.spacing.xSmall))
        // The name may shrink and is ellipsised to one line, so the capability icons stay visible.
        Text(
            selectedLine.name,
            Modifier.weight(1f, fill = false),
            color = TractorTheme.colors.text.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TractorTheme.typography.body,
        )
        Spacer(modifier = Modifier.width(TractorTheme.dimensions.spacing.medium))
        Row(horizontalArrangement = Arrangement.Absolute.spacedBy(TractorTheme.dimensions.spacing.xSmall)) {
            // WhatsApp, SMS and MMS icons are each shown independently, in that order, for
            // whichever capabilities the line has.
            if (selectedLine.hasWhatsAppCapability()) {
                Icon(
                    painterResource(Drawables.whatsapp),
                    tint = IconTint.of(TractorTheme.colors.whatsapp),
                    size = TractorTheme.dimensions.icon.small,
                )
            }
            if (selectedLine.capabilities.contains(ComposerLineViewState.Capability.SMS)) {
                Icon(
                    painterResource(Drawables.sms),
                    tint = IconTint.of(TractorTheme.colors.icon.primary),
                    size = TractorTheme.dimensions.icon.small,
                )
            }
            if (selectedLine.capabilities.contains(ComposerLineViewState.Capability.MMS)) {
                Icon(
                    painterResource(Drawables.mms),
                    tint = IconTint.of(TractorTheme.colors.icon.primary),
                    size = TractorTheme.dimensions.icon.small,
                )
            }
        }
        // The chevron appears only under the same condition that makes the row clickable.
        if (lines.size > 1) {
            Spacer(modifier = Modifier.width(TractorTheme.dimensions.spacing.xSmall))
            Icon(painterResource(Drawables.chevronDown))
        }
    }
}

/**
 * Previews Input with empty text, no error and the field enabled.
 */
@Preview
@Composable
private fun InputPreview() {
    TractorPreview {
        Row {
            Input(
                messageText = "",
                placeholder = "",
                onTextChanged = {},
                onFocusOut = {},
                isError = false,
                focusRequester = remember { FocusRequester() },
                isEnabled = true,
            )
        }
    }
}
