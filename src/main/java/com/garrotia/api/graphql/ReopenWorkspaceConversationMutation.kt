/*
 * Defines the ReopenWorkspaceConversation mutation, which takes one conversation ID and returns
 * the reopened conversation selected through WorkspaceConversationWithUnreadFragment. The
 * operation supplies its root field, name, constant id and query text. IdInputAdapter2 writes the
 * ID variable, and the adapter built from ReopenWorkspaceConversationAdapter reads the response
 * into Data. Data wraps one ReopenGarrotiaWorkspaceConversation, which keeps the __typename and a
 * single fragment object, so the fragment's large field set lives in
 * WorkspaceConversationWithUnreadFragment rather than in nested classes here. All three classes
 * compare and hash by value over their own fields.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.IdInputAdapter2
import unnamed.WorkspaceConversationWithUnreadFragment
import unnamed.ReopenWorkspaceConversationAdapter

/**
 * The property name matches the $ID: ID! variable in document(); it is a non-null String, in line
 * with that declaration, and no format check happens here.
 */
class ReopenWorkspaceConversationMutation(
  val ID: String
) : Mutation<ReopenWorkspaceConversationMutation.Data> {

  /**
   * The root is a field named "data" of type Mutation, the type that the mutation keyword in
   * document() runs against.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * Delegates to the companion, so the same text is also reachable without building an operation
   * instance.
   */
  override fun document(): String = Companion.document()

  /**
   * Matches the operation name written after the mutation keyword in document().
   */
  override fun name(): String = "ReopenWorkspaceConversation"

  /**
   * A constant returned as is; nothing here derives it from document(), so it does not follow
   * edits to the query text.
   */
  override fun id(): String =
      "be2f3231ab4eeb04e45c28b527ebd6995072160264e9ac7ff5e0d0409ab7dfc3"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The whole operation is handed to IdInputAdapter2.writeId, which can read ID from it;
    // withDefaultValues is passed on unchanged.
    IdInputAdapter2.writeId(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Data is read through ReopenWorkspaceConversationAdapter wrapped by Adapters.obj, with the flag
   * passed as false.
   */
  override fun adapter(): Adapter<Data> = Adapters.obj(ReopenWorkspaceConversationAdapter,
      false)

  /**
   * Top-level response holder. Equality and hash depend only on
   * reopenGarrotiaWorkspaceConversation.
   */
  class Data(
    val reopenGarrotiaWorkspaceConversation: ReopenGarrotiaWorkspaceConversation
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      // Delegates to ReopenGarrotiaWorkspaceConversation.equals, so two Data objects match only
      // when their __typename and fragment values both match.
      if (reopenGarrotiaWorkspaceConversation != other.reopenGarrotiaWorkspaceConversation) return false

      return true
    }

    override fun hashCode(): Int {
      // Uses the same single field as equals, so equal Data objects always produce equal hashes.
      return reopenGarrotiaWorkspaceConversation.hashCode()
    }

    override fun toString(): String =
        "Data(reopenGarrotiaWorkspaceConversation=$reopenGarrotiaWorkspaceConversation)"
  }

  /**
   * In document(), the fragment spread is written on GarrotiaWorkspaceConversation. For any other
   * result type the response selects only __typename, which leaves nothing to fill the second
   * field with.
   */
  class ReopenGarrotiaWorkspaceConversation(
    val __typename: String,
    val workspaceConversationWithUnreadFragment: WorkspaceConversationWithUnreadFragment?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ReopenGarrotiaWorkspaceConversation) return false

      // __typename is compared first, so two objects holding equal fragments but different type
      // names are unequal.
      if (__typename != other.__typename) return false
      // Two null fragments count as equal, while a null fragment never equals a present one.
      if (workspaceConversationWithUnreadFragment != other.workspaceConversationWithUnreadFragment) return false

      return true
    }

    override fun hashCode(): Int {
      // Starts from __typename so that the hash covers the same fields as equals, in the same
      // order.
      var result = __typename.hashCode()
      // A null fragment adds 0. For example, with no fragment the hash is 31 *
      // __typename.hashCode(); Int overflow wraps silently, which is harmless for hashing.
      result = 31 * result + (workspaceConversationWithUnreadFragment?.hashCode() ?: 0)
      return result
    }

    /**
     * Embeds the fragment's own toString output, so the text can be long for a conversation with
     * many nested engagements.
     */
    override fun toString(): String =
        "ReopenGarrotiaWorkspaceConversation(__typename=$__typename, workspaceConversationWithUnreadFragment=$workspaceConversationWithUnreadFragment)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ReopenWorkspaceConversationMutation) return false

    // Two mutation objects built with the same ID string are equal, whatever the response later
    // holds.
    if (ID != other.ID) return false

    return true
  }

  override fun hashCode(): Int {
    // Mirrors equals by hashing ID alone, which keeps equal operations in the same hash bucket.
    return ID.hashCode()
  }

  override fun toString(): String = "ReopenWorkspaceConversationMutation(ID=$ID)"

  /**
   * Holds the query text so that both document() overrides and callers without an instance share
   * one copy.
   */
  companion object {
    /**
     * The text holds the operation followed by every fragment it reaches, with each definition
     * separated by two spaces. The operation spreads WorkspaceConversationWithUnreadFragment,
     * which spreads WorkspaceConversationFragment. That fragment spreads the message, call, line,
     * contact and teammate fragments, which spread further ones such as LineResolverFragment and
     * TranscriptionResolverFragment. GraphQL rejects a document that spreads an undefined
     * fragment, so a definition cannot be removed while a spread to it remains. Aliases such as
     * conversationId: ID and word: W change the response keys from the schema names. The dollar
     * sign is escaped so $ID stays literal text.
     */
    fun document(): String =
        "mutation ReopenWorkspaceConversation(\$ID: ID!) { reopenGarrotiaWorkspaceConversation(ID: \$ID) { __typename ...WorkspaceConversationWithUnreadFragment } }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment PhoneTeammateResolverFragment on PhoneTeammateResolver { entity { __typename ... on PhoneTeammate { teammateId: ID avatarUrl email fullName extension } ...ResourceNotFoundExceptionFragment } }  fragment ExternalNumberFragment on ExternalNumber { phoneNumber source }  fragment PhoneContactResolverFragment on PhoneContactResolver { entity { __typename ... on PhoneContact { fullName mainPhoneNumber secondaryPhoneNumbers avatarUrl emails note companyName extracts { extractId: ID sourceId sourceAppID externalLink externalID sourceAppLogo { png } sourceAppName } } ...ExternalNumberFragment } }  fragment SystemEntityFragment on SystemEntity { type }  fragment EngagementAuthorFragment on EngagementAuthor { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment ...SystemEntityFragment }  fragment BaseMessageFragment on BaseMessage { messageId: ID agentId channel createdAt direction externalConversationID hasUnsupportedContent mediaDetails { fileName url } status text undeliveredReason }  fragment WhatsappTemplateFragment on WhatsappTemplateMessage { __typename ...BaseMessageFragment templateDetails { components { __typename ... on TemplateHeaderTextComponent { text format headerTextExample { __typename ... on TemplateHeaderTextExample { headerText } } type } ... on TemplateHeaderMediaComponent { url format headerMediaExample { __typename ... on TemplateHeaderMediaExample { headerHandle } } } ... on TemplateBodyComponent { text bodyExample { __typename ... on TemplateBodyExample { bodyText } } } ... on TemplateFooterComponent { text } } } }  fragment MessageEngagementFragment on MessageEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt message { entity { __typename ... on SmsMmsMessage { __typename ...BaseMessageFragment } ... on WhatsappTextMessage { __typename ...BaseMessageFragment } ... on WhatsappMediaMessage { __typename ...BaseMessageFragment } ... on WhatsappTemplateMessage { __typename ...WhatsappTemplateFragment } ... on WhatsappButtonMessage { __typename ...BaseMessageFragment } ... on WhatsappContactsMessage { __typename ...BaseMessageFragment } ... on WhatsappLocationMessage { __typename ...BaseMessageFragment } ... on WhatsappUnsupportedMessage { __typename ...BaseMessageFragment } } } }  fragment PhoneCallAssignedFragment on PhoneCallAssigned { at by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } }  fragment PhoneCallCallerFragment on PhoneCallCaller { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment }  fragment LineResolverFragment on LineResolver { entity { __typename ... on Line { lineId: ID activationState agentsCounter allowInboundRecordingActions allowOutboundRecordingActions capabilities companyID countryISOCode createdAt flowEditorEnabled inboundRecordingActivated isIVR isOpen language liveRecordingActivated mandatoryTaggingActivated mmsConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } whatsappConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } name newPurchasingFlowEnabled outboundRecordingActivated numberUUID phoneNumber provider providerName smsEnabled state verificationState } } }  fragment CallNoteFragment on PhoneCallNote { noteId: ID author { __typename ...PhoneTeammateResolverFragment } content createdAt }  fragment CallTagFragment on PhoneCallTag { tagId: ID name color }  fragment AgentSpeakerFragment on AgentSpeaker { channel agentID }  fragment ExternalSpeakerFragment on ExternalSpeaker { channel number }  fragment VoicemailTranscriptionFragment on VoicemailTranscription { fullText callUuid status content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment CallTranscriptionFragment on CallTranscription { status callUuid insights { summary { content { summary } } topics { content { topics } } sentiments { overall { type value } } } content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment TranscriptionResolverFragment on TranscriptionResolver { entity { __typename ...VoicemailTranscriptionFragment ...CallTranscriptionFragment } }  fragment PhoneCallTimelineResolverFragment on PhoneCallTimelineResolver { entity { lastSelectedBranch { digits } } }  fragment PhoneCallFragment on RegularPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl caller { __typename ...PhoneCallCallerFragment } callee { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment ConferencePhoneCallFragment on ConferencePhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl participants { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } caller { __typename ...PhoneCallCallerFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment MissedInboundPhoneCallFragment on MissedInboundPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedVoicemailUrl caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment TransferredPhoneCallFragment on TransferredPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl transferred { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } } caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment CallEngagementFragment on CallEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt call { entity { __typename ... on RegularPhoneCall { __typename ...PhoneCallFragment } ... on ConferencePhoneCall { __typename ...ConferencePhoneCallFragment } ... on MissedInboundPhoneCall { __typename ...MissedInboundPhoneCallFragment } ... on TransferredPhoneCall { __typename ...TransferredPhoneCallFragment } } } }  fragment WorkspaceConversationFragment on GarrotiaWorkspaceConversation { conversationId: ID assigned { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } } engagementToDisplay { __typename ...MessageEngagementFragment ...CallEngagementFragment } lastMessageEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastSmsMmsEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastWhatsappEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } line { __typename ...LineResolverFragment } external { __typename ...PhoneContactResolverFragment } externalNumber { __typename ...ExternalNumberFragment } status lastTransitionAt createdAt updatedAt closedAt metadata { whatsapp { customerServiceWindowClosingTime } } }  fragment WorkspaceConversationWithUnreadFragment on GarrotiaWorkspaceConversation { __typename ...WorkspaceConversationFragment unreadEngagements }"
  }
}
