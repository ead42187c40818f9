/*
 * Turns conversations into list-row view states: title, preview, icon, date, call description and
 * the row's action menu. Rows are built along two paths. buildViewState starts from a
 * Conversation, picks the engagement that fits the selected tab and takes the draft from its
 * caller. resolveViewState starts from an existing view state and looks the draft up in the
 * repository. Both end in createViewState, which calls buildPreview, getEngagementIcon,
 * getCallDescription and buildConversationActions. mapNewMessage and mapDraft recompute only the
 * preview and icon when the last engagement changes. The class keeps no state of its own beyond
 * read-only collaborators.
 */
package com.garrotia.conversations.shared.mapper

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.DrawableRes
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.core.extensions.getDisplayedName
import com.garrotia.entity.Line
import com.garrotia.entity.call.PhoneCallStatus
import com.garrotia.entity.call.PhoneCallType
import com.garrotia.entity.contact.ExternalContact
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.ConversationStatus
import com.garrotia.entity.workspace.Direction
import com.garrotia.entity.workspace.Status
import java.util.Date
import unnamed.ActionViewState
import com.garrotia.core.extensions.getDisplayedName as getContactDisplayedName
import unnamed.CategoryViewState
import unnamed.ChatItem
import unnamed.ChatMessage
import unnamed.CloseAndReadAction
import unnamed.CloseConversationAction
import unnamed.LocalContact
import unnamed.ComposeMessageAction
import unnamed.ConferencePhoneCall
import unnamed.Contact
import unnamed.ContactData
import unnamed.Conversation
import unnamed.ConversationAssigned
import unnamed.ConversationDetailsAction
import unnamed.ConversationFilter
import unnamed.ConversationFilter2
import com.garrotia.conversations.shared.ui.getLabelRes
import unnamed.ConversationId
import unnamed.ConversationMapper2
import unnamed.ConversationMessagingRepository
import unnamed.ConversationViewState
import unnamed.CopyConversationAction
import unnamed.DateFormatter
import unnamed.LastEngagementViewState
import unnamed.MessagePreview
import unnamed.NativeContent
import unnamed.OpenContextAction
import unnamed.PhoneCall
import unnamed.CacheItem
import unnamed.PhoneNumberUtils
import unnamed.R
import unnamed.Teammate
import unnamed.HeaderTextComponent
import unnamed.TextViaLineAction
import unnamed.TimelineEntry
import unnamed.WhatsAppContent

/**
 * Uses the context for every displayed string, the phone utility for national formatting, the date
 * formatter for the row's date, and the repository only to look up drafts in resolveViewState.
 */
internal class ConversationsViewStateMapper(
  private val appContext: Context,
  private val phoneNumberGateway: PhoneNumberUtils,
  private val dateStateMapper: DateFormatter,
  private val conversationMessagingRepository: ConversationMessagingRepository,
) : ConversationMapper2 {

  /**
   * Rebuilds a row from a view state that was already built, for example with a new capability
   * flag, and reuses its engagement rather than choosing one by tab.
   */
  override suspend fun resolveViewState(
    conversationViewState: ConversationViewState,
    hasMessagingCapabilities: Boolean,
  ): ConversationViewState {
    // The repository is always queried, but its draft is kept only with zero unread engagements.
    // With 2 unread, draft is null, so the preview shows the message and the icon is not the draft
    // icon.
    val draft = conversationMessagingRepository.findComposedMessage(conversationViewState.id.id)
      .takeIf { conversationViewState.unreadEngagements == 0 }

    // With no engagement there is no preview, even if a draft exists.
    val messagePreview = conversationViewState.engagement?.let { engagement ->
      buildPreview(
        engagement = engagement,
        unreadEngagements = conversationViewState.unreadEngagements,
        draft = draft,
      )
    }

    // The call description is kept only for a call engagement and only when there is no draft;
    // buildViewState keeps it whether or not there is a draft.
    return createViewState(
      id = conversationViewState.id.id,
      details = conversationViewState.external,
      line = conversationViewState.line,
      externalPhoneNumber = conversationViewState.externalPhoneNumber,
      updatedAt = conversationViewState.updatedAt,
      status = conversationViewState.status,
      assignedTo = conversationViewState.assigned,
      unreadEngagements = conversationViewState.unreadEngagements,
      engagement = conversationViewState.engagement,
      hasMessagingCapabilities = hasMessagingCapabilities,
      engagementIcon = getEngagementIcon(
        engagement = conversationViewState.engagement,
        isDraft = draft != null,
      ),
      messagePreview = messagePreview,
      engagementDescription = (conversationViewState.engagement as? TimelineEntry)
        ?.takeIf { draft == null }
        ?.let { getCallDescription(it) },
    )
  }

  /**
   * The tabs follow the order of the offered categories. A message tab needs a line that carries
   * it: SMS/MMS needs the feature flag and a line offering SMS or MMS, WhatsApp a WhatsApp line.
   * Every count is 0 here.
   */
  override fun buildCategories(
    categories: List<ConversationFilter2>,
    filter: ConversationFilter,
    lines: List<Line>,
    isSmsEnabled: Boolean,
  ): List<CategoryViewState> {
    // With an empty lines list, both message tabs are hidden and only the other categories stay.
    val hasSmsMmsCapability = isSmsEnabled && lines.any { it.isSmsAvailable || it.isMmsAvailable }
    val hasWhatsAppLine = lines.any { it.isWhatsAppAvailable }
    // If the filter's category is one of the removed tabs, no remaining tab is marked selected.
    return categories.filter {
      when (it) {
        ConversationFilter2.SmsMmsFilter -> hasSmsMmsCapability
        ConversationFilter2.WhatsAppFilter -> hasWhatsAppLine
        else -> true
      }
    }.map { category ->
      CategoryViewState(
        name = appContext.getString(category.getLabelRes()),
        count = 0,
        isSelected = filter.category == category,
        category = category,
      )
    }
  }


  /**
   * The draft comes from the caller and sets the icon whatever the unread count. With 3 unread and
   * a draft, the icon is the draft icon while buildPreview shows the last message.
   */
  override suspend fun buildViewState(
    conversation: Conversation,
    hasMessagingCapabilities: Boolean,
    draftMessage: ComposedMessage?,
    selectedCategory: ConversationFilter2?,
  ): ConversationViewState {
    // All-messages and assigned-to-me show the last message, and the SMS/MMS and WhatsApp tabs
    // show their channel's last message. A null or other category uses engagementToDisplay. A null
    // result leaves the row with no preview, date or call description.
    val engagement = when (selectedCategory) {
      is ConversationFilter2.AllMessagesFilter, is ConversationFilter2.MessagesAssignedToMeFilter -> conversation.lastMessage
      is ConversationFilter2.SmsMmsFilter -> conversation.lastSmsMms
      is ConversationFilter2.WhatsAppFilter -> conversation.lastWhatsApp
      else -> conversation.engagementToDisplay
    }

    return createViewState(
      id = conversation.id.value,
      details = conversation.external,
      line = conversation.line,
      externalPhoneNumber = conversation.externalPhoneNumber,
      updatedAt = conversation.updatedAt,
      status = conversation.status,
      assignedTo = conversation.assigned,
      unreadEngagements = conversation.unreadEngagements,
      engagement = engagement,
      hasMessagingCapabilities = hasMessagingCapabilities,
      engagementIcon = getEngagementIcon(
        engagement = engagement,
        isDraft = draftMessage != null,
      ),
      messagePreview = engagement?.let { anEngagement ->
        buildPreview(
          engagement = anEngagement,
          unreadEngagements = conversation.unreadEngagements,
          draft = draftMessage,
        )
      },
      engagementDescription = when (engagement) {
        is TimelineEntry -> getCallDescription(engagement)
        else -> null
      },
    )
  }

  /**
   * Builds the actions in a fixed order: compose (with a number), close (unless closed), text via
   * line (with capabilities), copy number (with a number), details, and copy conversation. A
   * closed row with no number and no capabilities gets only the last two; an open one with a
   * number, 1 unread and capabilities gets all six.
   */
  private fun buildConversationActions(
    conversationId: String,
    line: Line,
    externalPhoneNumber: String,
    hasPhoneNumber: Boolean,
    displayPhoneNumber: String,
    status: ConversationStatus,
    unreadEngagements: Int,
    hasMessagingCapabilities: Boolean,
  ): List<ActionViewState> = buildList {
    if (hasPhoneNumber) {
      add(
        ActionViewState(
          title = R.string.conversation_header_action_text,
          icon = R.drawable.ic_measures1,
          payload = ComposeMessageAction(
            toNumber = externalPhoneNumber,
            fromNumber = line,
            conversationId = conversationId,
            contactId = null,
          ),
        ),
      )
    }
    if (status != ConversationStatus.CLOSED) {
      // Any positive unread count offers close-and-read; zero or less offers the plain close.
      val closeAction = if (unreadEngagements > 0) {
        ActionViewState(
          title = R.string.conversation_header_action_close_as_read,
          icon = R.drawable.ic_share1,
          payload = CloseAndReadAction(
            conversationId = conversationId,
            assignToMe = null,
          ),
        )
      } else {
        ActionViewState(
          title = R.string.conversation_header_action_close,
          icon = R.drawable.ic_share2,
          payload = CloseConversationAction(
            conversationId = conversationId,
            assignToMe = null,
          ),
        )
      }
      add(closeAction)
    }
    if (hasMessagingCapabilities) {
      add(
        ActionViewState(
          title = R.string.conversation_header_action_text_via_line,
          icon = R.drawable.ic_share3,
          payload = TextViaLineAction(
            conversationId = conversationId,
            assignToMe = null,
          ),
        ),
      )
    }
    // Copies the formatted national number rather than the raw one, and passes a resolved label
    // string along with it.
    if (hasPhoneNumber) {
      add(
        ActionViewState(
          title = R.string.contacts_profile_action_copy_to_clipboard,
          icon = R.drawable.ic_phone3,
          payload = OpenContextAction(
            phoneNumber = displayPhoneNumber,
            label = appContext.getString(R.string.common_phone_copied),
          ),
        ),
      )
    }
    add(
      ActionViewState(
        title = R.string.conversation_header_action_conversation_details,
        icon = R.drawable.ic_measures2,
        payload = ConversationDetailsAction(
          conversationId = conversationId,
          assignedTo = null,
        ),
      ),
    )
    // The toast text is resolved here, so the payload carries final text rather than a resource
    // id.
    val toastText = appContext.getString(R.string.common_conversation_copied)
    add(
      ActionViewState(
        title = R.string.conversation_header_action_copy,
        icon = R.drawable.ic_phone3,
        payload = CopyConversationAction(
          conversationId = conversationId,
          toastText = toastText,
        ),
      ),
    )
  }

  /**
   * Assembles the row shared by both build paths; icon, preview and call description arrive
   * already computed, and the line's name becomes the description.
   */
  private fun createViewState(
    id: String,
    details: ContactData,
    line: Line,
    externalPhoneNumber: ExternalContact,
    updatedAt: Date?,
    status: ConversationStatus,
    assignedTo: ConversationAssigned?,
    unreadEngagements: Int,
    engagement: ChatItem?,
    hasMessagingCapabilities: Boolean,
    @DrawableRes engagementIcon: Int,
    messagePreview: MessagePreview?,
    engagementDescription: String?,
  ): ConversationViewState {
    val name = formatExternal(external = details)
    // False for an empty number or an anonymous or Intercom source. Then displayPhoneNumber is
    // null and both number-based actions are left out, though the raw number is still passed
    // along.
    val hasPhone = hasPhoneNumber(externalPhoneNumber = externalPhoneNumber)
    val displayPhoneNumber = if (hasPhone) {
      formatExternalPhoneNumber(externalPhoneNumber = externalPhoneNumber)
    } else {
      null
    }
    // Only the engagement's createdAt is formatted for display; the raw Date and updatedAt are
    // passed through unformatted.
    val engagementAge = engagement?.createdAt?.let {
      dateStateMapper.format(it)
    }
    // The caller of a call engagement, as its name or formatted number.
    val engagementCaller = (engagement as? TimelineEntry)?.call?.caller?.let { formatExternal(it) }
    val actions = buildConversationActions(
      conversationId = id,
      line = line,
      externalPhoneNumber = externalPhoneNumber.phoneNumber,
      hasPhoneNumber = hasPhone,
      displayPhoneNumber = displayPhoneNumber.orEmpty(),
      status = status,
      unreadEngagements = unreadEngagements,
      hasMessagingCapabilities = hasMessagingCapabilities,
    )
    return ConversationViewState(
      id = ConversationId(id),
      title = name,
      description = line.name,
      icon = engagementIcon,
      messagePreview = messagePreview,
      callDescription = engagementDescription,
      engagementDate = engagement?.createdAt,
      updatedAt = updatedAt,
      line = line,
      externalPhoneNumber = externalPhoneNumber,
      displayDate = engagementAge,
      external = details,
      status = status,
      engagement = engagement,
      assigned = assignedTo,
      unreadEngagements = unreadEngagements,
      engagementCaller = engagementCaller,
      hasMessagingCapabilities = hasMessagingCapabilities,
      displayPhoneNumber = displayPhoneNumber,
      actions = actions,
    )
  }

  /**
   * Takes the first header, body and footer text components of a WhatsApp template and joins the
   * non-blank ones with single spaces. For example, header "Hi", a blank body and footer "Bye"
   * give "Hi Bye".
   */
  private fun formatTemplateText(template: WhatsAppContent.Template): String {
    val headerText = template.components
      .filterIsInstance<HeaderTextComponent>()
      .firstOrNull()
      ?.text
      .orEmpty()

    val bodyText = template.components
      .filterIsInstance<WhatsAppContent.Template.Component.Body>()
      .firstOrNull()
      ?.text
      .orEmpty()

    val footerText = template.components
      .filterIsInstance<WhatsAppContent.Template.Component.Footer>()
      .firstOrNull()
      ?.text
      .orEmpty()

    // The header adds a space only if body or footer text follows, and the body only if a footer
    // follows, so there is never a trailing space. Newlines are turned into spaces after joining.
    return buildString {
      if (headerText.isNotBlank()) {
        append(headerText)
        if (bodyText.isNotBlank() || footerText.isNotBlank()) append(" ")
      }
      if (bodyText.isNotBlank()) {
        append(bodyText)
        if (footerText.isNotBlank()) append(" ")
      }
      if (footerText.isNotBlank()) {
        append(footerText)
      }
    }.replace("\n", " ")
  }

  /**
   * A draft wins only with zero unread engagements. Otherwise only a chat message yields a
   * preview, so a call engagement with no usable draft gives null.
   */
  private fun buildPreview(
    engagement: ChatItem,
    unreadEngagements: Int,
    draft: ComposedMessage?,
  ): MessagePreview? {
    val message = (engagement as? ChatMessage)?.message

    return when {
      draft != null && unreadEngagements == 0 -> buildDraftPreview(draft)
      message != null -> buildNativeMessagePreview(message)
      else -> null
    }
  }

  /**
   * Chooses preview text by content type: SMS and WhatsApp text as is, MMS and media text or the
   * new-media placeholder, and a template's joined text or the placeholder if blank. A voice note
   * gets empty text, so a preview is still made and carries its URI. Any other content gives null,
   * which means no preview.
   */
  private fun buildNativeMessagePreview(nativeMessage: CacheItem): MessagePreview? {
    val newAttachmentPlaceHolder = appContext.getString(R.string.common_new_media)
    val voiceNotePlaceHolder = appContext.getString(R.string.common_voice_message)
    val content = nativeMessage.content
    val status = nativeMessage.status
    val lastMessageText = when (content) {
      is NativeContent.Sms -> content.text
      is NativeContent.Mms -> content.text ?: newAttachmentPlaceHolder
      is WhatsAppContent.Text -> content.text
      is WhatsAppContent.Media -> content.text ?: newAttachmentPlaceHolder
      is WhatsAppContent.Template -> formatTemplateText(content).takeIf { it.isNotBlank() }
        ?: newAttachmentPlaceHolder
      is WhatsAppContent.VoiceNote -> ""
      else -> null
    }
    val whatsAppArAttachmentUri = if (content is WhatsAppContent.VoiceNote) {
      content.attachment.uri
    } else {
      null
    }
    // The media flag depends only on content type, so an MMS with text still shows the leading
    // media icon.
    val hasLeadingIcon = content is NativeContent.Mms ||
            content is WhatsAppContent.Media

    return lastMessageText?.let {
      MessagePreview(
        text = it,
        status = status,
        hasMedias = hasLeadingIcon,
        voiceNoteUrl = whatsAppArAttachmentUri,
      )
    }
  }

  /**
   * A text draft shows its text and any other draft shows the new-media placeholder. Media are
   * flagged only for a media draft with a non-empty list, and the status is always DRAFT.
   */
  private fun buildDraftPreview(
    draft: ComposedMessage,
  ): MessagePreview =
    MessagePreview(
      text = (draft as? ComposedMessage.Text)?.text
        ?: appContext.getString(R.string.common_new_media),
      status = Status.DRAFT,
      hasMedias = (draft as? ComposedMessage.MediaMessage)
        ?.medias
        ?.isNotEmpty()
        ?: false,
      voiceNoteUrl = (draft as? ComposedMessage.WhatsAppVoiceNote)
        ?.attachment
        ?.uri,
    )

  /**
   * Must agree with formatContactName, which shows a label instead of a number for these same
   * cases.
   */
  private fun hasPhoneNumber(
    externalPhoneNumber: ExternalContact,
  ): Boolean = externalPhoneNumber.phoneNumber.isNotEmpty() &&
    !listOf(ExternalContact.Source.ANONYMOUS, ExternalContact.Source.INTERCOM)
      .contains(element = externalPhoneNumber.source)

  /**
   * The number gets a plus prefix before national formatting.
   */
  private fun formatExternalPhoneNumber(externalPhoneNumber: ExternalContact): String {
    val sharp = externalPhoneNumber.phoneNumber.ensurePlusPrefix()
    return phoneNumberGateway.formatNational(sharp)
  }

  /**
   * Intercom is checked first, so an Intercom contact shows its label even when it has a number.
   * An empty number or anonymous source shows the unknown-caller text, and anything else shows the
   * formatted number.
   */
  override fun formatContactName(
    external: ExternalContact,
  ): String = if (external.source == ExternalContact.Source.INTERCOM) {
    appContext.getString(R.string.common_intercom_user)
  } else if (external.phoneNumber.isEmpty() || external.source == ExternalContact.Source.ANONYMOUS) {
    appContext.getString(R.string.caller_details_unknown)
  } else {
    formatExternalPhoneNumber(externalPhoneNumber = external)
  }

  /**
   * Ignores drafts and the unread count and previews only the new message. A null message gives a
   * null preview with the icon taken from the engagement alone, and a message in DRAFT status gets
   * the draft icon.
   */
  override fun mapNewMessage(
    newMessage: ChatMessage?,
    engagement: ChatItem,
  ): LastEngagementViewState {
    val preview = newMessage?.message?.let(::buildNativeMessagePreview)
    val icon = getEngagementIcon(
      engagement = engagement,
      isDraft = newMessage?.message?.status == Status.DRAFT,
    )
    return LastEngagementViewState(
      newMessagePreview = preview,
      newLastEngagementIcon = icon,
    )
  }

  /**
   * Counts active extra filters, from 0 to 2: a set date range and a non-empty line list. An empty
   * line list is not counted, and neither is the category.
   */
  override fun countFilteredItems(
    filter: ConversationFilter,
  ): Int = listOf(
    filter.dateRange != null,
    !filter.lines.isNullOrEmpty(),
  ).count { it }

  /**
   * A null draft gives a null preview and an icon taken from the engagement alone.
   */
  override fun mapDraft(
    draft: ComposedMessage?,
    engagement: ChatItem,
  ): LastEngagementViewState {
    val preview = draft?.let(::buildDraftPreview)
    val icon = getEngagementIcon(
      engagement = engagement,
      isDraft = preview != null,
    )
    return LastEngagementViewState(
      newMessagePreview = preview,
      newLastEngagementIcon = icon,
    )
  }

  /**
   * Null or any other type gives "--"; an ExternalContact goes through formatContactName, so it
   * may show a label rather than a number.
   */
  override fun formatExternal(external: ContactData?): String =
    when (external) {
      is Teammate -> external.getContactDisplayedName()
      is Contact -> external.getContactDisplayedName()
      is ExternalContact -> formatContactName(external)
      is LocalContact -> external.getContactDisplayedName()
      else -> "--"
    }

  /**
   * An in-progress call overrides its type. Otherwise each type gets its own text: answered
   * inbound names the assigned teammate ("--" if none), and answered outbound names the caller.
   * Types not listed, such as UNKNOWN or INBOUND_MISSED_VOICEMAIL, give an empty string.
   */
  private fun getCallDescription(engagement: TimelineEntry): String =
    if (engagement.call.status == PhoneCallStatus.IN_PROGRESS) {
      appContext.getString(R.string.conversation_engagement_ongoing_call)
    } else {
      when (engagement.call.type) {
        PhoneCallType.INBOUND_ANSWERED -> {
          val userName = formatExternal((engagement.call as PhoneCall).assigned?.assignedTo)
          appContext.getString(R.string.conversation_engagement_incoming_call_answered, userName)
        }

        PhoneCallType.INBOUND_MISSED -> appContext.getString(R.string.conversation_engagement_incoming_call_missed)
        PhoneCallType.OUTBOUND_ANSWERED -> {
          val userName = formatExternal(engagement.call.caller)
          appContext.getString(R.string.conversation_engagement_outgoing_call_answered, userName)
        }

        PhoneCallType.OUTBOUND_MISSED -> appContext.getString(R.string.conversation_engagement_outgoing_call_missed)
        // Adds the callee's number only when the callee is an external contact with a non-empty
        // number. A number equal to the constant uses the generic message, and the two parts are
        // joined with " - ".
        PhoneCallType.INBOUND_CALLBACK_REQUEST, PhoneCallType.INBOUND_CALLED_BACK -> {
          val callbackEngagement = appContext.getString(R.string.conversation_engagement_incoming_call_callback)
          val requestInitPhoneNumber = ((engagement.call as? PhoneCall)?.callee as? ExternalContact)?.phoneNumber
          if (requestInitPhoneNumber.isNullOrEmpty()) {
            callbackEngagement
          } else {
            val fallbackPhoneNumber = if (requestInitPhoneNumber == VIRTUAL_CALL_NUMBER_FALLBACK_VALUE) {
              appContext.getString(R.string.callback_request_initiation_message_generic_number)
            } else {
              appContext.getString(R.string.callback_request_initiation_message, requestInitPhoneNumber)
            }
            "$callbackEngagement - $fallbackPhoneNumber"
          }
        }

        PhoneCallType.OUTBOUND_FOLLOW_UP -> appContext.getString(R.string.conversation_engagement_outgoing_call_follow_up)
        PhoneCallType.OUTBOUND_VOICEMAIL_DROPPED -> appContext.getString(R.string.conversation_engagement_outgoing_call_voicemail_dropped)
        PhoneCallType.INTERNAL_TRANSFER,
        PhoneCallType.EXTERNAL_TRANSFER -> appContext.getString(R.string.conversation_engagement_outgoing_call_transfer)

        PhoneCallType.INBOUND_EXTERNAL_REDIRECTION_ANSWERED -> appContext.getString(R.string.conversation_engagement_incoming_external_redirection_call_answered)
        PhoneCallType.CONFERENCE -> appContext.getString(R.string.conversation_engagement_conference_call)
        else -> ""
      }
    }

  /**
   * The draft flag overrides everything. For messages, a failed status is checked before DRAFT
   * status, then received messages and any other direction get separate icons. The call branch
   * lists every PhoneCallType with no else, so a new call type needs an icon here, while
   * getCallDescription falls back to an empty string.
   */
  @SuppressLint("SwitchIntDef")
  @DrawableRes
  private fun getEngagementIcon(
    engagement: ChatItem?,
    isDraft: Boolean,
  ): Int =
    if (isDraft) {
      R.drawable.ic_share3
    } else {
      when (engagement) {
        is ChatMessage -> {
          if (engagement.message.status.isSuccessful().not()) {
            R.drawable.icon_message_status_failed
          } else if (engagement.message.status == Status.DRAFT) {
            R.drawable.ic_share3
          } else {
            when (engagement.message.direction) {
              Direction.RECEIVED -> R.drawable.ic_share2
              else -> R.drawable.icon_message_status_sent
            }
          }
        }

        is TimelineEntry -> {
          when (engagement.call.type) {
            PhoneCallType.INBOUND_ANSWERED,
            PhoneCallType.INBOUND_EXTERNAL_REDIRECTION_ANSWERED ->
              R.drawable.ic_phone1

            PhoneCallType.OUTBOUND_ANSWERED,
            PhoneCallType.INTERNAL_TRANSFER,
            PhoneCallType.EXTERNAL_TRANSFER ->
              R.drawable.ic_phone4

            PhoneCallType.INBOUND_MISSED -> R.drawable.ic_phone5
            PhoneCallType.INBOUND_MISSED_VOICEMAIL -> R.drawable.ic_phone_incoming_voicemail
            PhoneCallType.OUTBOUND_MISSED -> R.drawable.icon_phone_dropped
            PhoneCallType.OUTBOUND_FOLLOW_UP -> R.drawable.ic_phone27
            PhoneCallType.OUTBOUND_VOICEMAIL_DROPPED -> R.drawable.ic_phone_outgoing
            PhoneCallType.INBOUND_CALLBACK_REQUEST,
            PhoneCallType.INBOUND_CALLED_BACK -> R.drawable.ic_phone10
            PhoneCallType.CONFERENCE -> R.drawable.ic_phone12
            PhoneCallType.UNKNOWN -> R.drawable.ic_engagement_default
          }
        }

        else -> R.drawable.ic_engagement_default
      }
    }

  companion object {
    /**
     * Compared against the callback callee's phone number to pick the generic initiation message.
     */
    private const val VIRTUAL_CALL_NUMBER_FALLBACK_VALUE = "fallback"
  }
}
