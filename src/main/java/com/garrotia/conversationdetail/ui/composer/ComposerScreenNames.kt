package com.garrotia.conversationdetail.ui.composer

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.takeOrElse
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.conversationdetail.ui.header.ConversationDetailHeaderViewModel
import com.garrotia.conversationdetail.ui.viewstate.ComposerLineViewState
import com.garrotia.design.compose.extended.template.TemplateResult
import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.entity.Line
import com.garrotia.entity.MmsConfiguration
import com.garrotia.entity.WhatsappConfiguration
import com.garrotia.entity.contact.ExternalContact
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.ConversationUpdate
import com.garrotia.entity.workspace.LocalAttachment
import com.garrotia.entity.workspace.MessagingChannel
import com.garrotia.navigation.routing.Routes
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.AttachmentItem
import unnamed.ComposerAttachments
import unnamed.ComposerViewState
import unnamed.Conversation
import unnamed.TextFieldColors
import unnamed.TextFieldDimens
import unnamed.TractorTheme

// The names MessageComposer reads the composer's view model, view state and lines by, over the
// members ComposerViewModel, ComposerViewState and ComposerLineViewState have.

/** The conversation detail screen's form of the composer: [sessions] are the lines it may send from. */
@Composable
fun MessageComposer(
    screen: Screen,
    sessions: List<Line>,
    conversation: Conversation,
    shouldOpenKeyboard: Boolean,
    messageFromBranchOut: ComposedMessage?,
    conversationUpdate: ConversationUpdate?,
) = screen.MessageComposer(conversation, sessions, shouldOpenKeyboard, messageFromBranchOut, conversationUpdate)

val ComposerViewState.mediaSection: ComposerAttachments get() = attachments

val ComposerViewState.isLoading: Boolean get() = isLoadingCustomerServiceWindow

/** The WhatsApp customer service window notice; null when the window is closed. */
val ComposerViewState.customerServiceWindowText: String? get() = customerServiceWindowClosingTime

val ComposerViewState.text: String get() = messageText

val ComposerViewState.placeholder: String get() = smsPlaceholder

val ComposerLineViewState.iconRes: Int get() = flagIcon

val ComposerLineViewState.mmsConfiguration: MmsConfiguration? get() = mmsConfig

val ComposerLineViewState.whatsappConfiguration: WhatsappConfiguration? get() = whatsAppConfig

val Conversation.externalContact: ExternalContact get() = externalPhoneNumber

/** The header's events the composer reacts to: the header closing the conversation's sheets. */
val ConversationDetailHeaderViewModel.events: SharedFlow<Unit> get() = getDismissEvents()

fun ComposerViewModel.onStart() = onLaunched()

fun ComposerViewModel.onConversationUpdate(update: ConversationUpdate) = onConversationUpdated(update)

/** A header event stops the voice note being recorded. */
fun ComposerViewModel.onHeaderEvent(event: Unit) = cancelVoiceRecordingIfActive()

val ComposerViewModel.composerState: StateFlow<ComposerViewState?> get() = getComposerLineStateFlow()

/** The routes the composer opens: a conversation on the root navigator, any other in its sheet. */
val ComposerViewModel.sheetEvents: SharedFlow<Routes> get() = routesFlow

/** Send and branch-out failures, shown by ErrorAlertCollector. */
val ComposerViewModel.errorAlerts: SharedFlow<String> get() = branchOutWarningFlow

/** Attachment warnings, shown by WarningAlertCollector. */
val ComposerViewModel.infoAlerts: SharedFlow<String> get() = attachmentSizeWarningFlow

/** A message composed in another conversation and carried here by a branch out is sent here. */
fun ComposerViewModel.onMessageFromBranchOut(message: ComposedMessage) = sendComposedMessage(message)

fun ComposerViewModel.onPause() = onAppGoesToBackground()

fun ComposerViewModel.onComposerDisposed() = releaseResources()

fun ComposerViewModel.onChannelSelected(channel: MessagingChannel) = onManualChannelSelected(channel)

fun ComposerViewModel.onAddAttachmentClicked(channel: MessagingChannel, lineId: LineId) = onAttachClicked(channel, lineId)

fun ComposerViewModel.saveDraft(text: String, channel: MessagingChannel) = saveDraftText(text, channel)

/** Starts a voice note, or stops, plays or pauses the one drafted. */
fun ComposerViewModel.onStartRecording() = onVoiceRecordingToggle()

fun ComposerViewModel.onCancelRecording() = onVoiceRecordingDelete()

fun ComposerViewModel.sendMessage(
    conversationLineId: LineId,
    selectedLineId: LineId?,
    text: String? = null,
    attachments: List<LocalAttachment> = emptyList(),
    template: TemplateResult? = null,
    channel: MessagingChannel,
) = onSendClicked(conversationLineId.value, selectedLineId, text, attachments, template, channel)

/** Opens [this] route: a conversation on [rootNavigator], any other route as a sheet of [sheetNavigator]. */
fun Routes.navigate(rootNavigator: Navigator, sheetNavigator: SheetNavigator) {
    val screen = ScreenRegistry.get(this)
    if (this is Routes.ConversationDetail) {
        rootNavigator.push(screen)
    } else {
        sheetNavigator.show(checkNotNull(screen as? SheetScreen) { "ScreenProvider[$this] do not point to a SheetScreen" })
    }
}

/** The file an attachment of the composer was made from, as it is sent. */
val AttachmentItem.localAttachment: LocalAttachment get() = originalFile

@Composable
fun TextFieldColors.backgroundColor(enabled: Boolean, interaction: InteractionSource): State<Color> = background(enabled, interaction)

/** The field's border: the highlight colour while focused, else its indicator colour. */
@Composable
fun TextFieldColors.borderColor(enabled: Boolean, isFocused: Boolean): State<Color> {
    val indicator by indicator(enabled, false)
    return rememberUpdatedState(if (isFocused) TractorTheme.colors.text.highlight else indicator)
}

/** The field's border width: its indicator width, 1dp when the theme leaves it unset. */
val TextFieldDimens.borderWidth: Dp get() = indicatorWidth.takeOrElse { 1.dp }
