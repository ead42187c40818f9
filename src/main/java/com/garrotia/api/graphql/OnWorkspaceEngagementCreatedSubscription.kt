/*
 * Describes one GraphQL subscription for the Apollo Kotlin runtime: a filters value goes in, and
 * each server event comes back as Data holding an optional created-engagement payload. The runtime
 * reads the operation's fixed id, name and query text, calls serializeVariables to write the
 * filters, and then uses the adapter from adapter() to turn each response into Data. Data nests
 * OnGarrotiaWorkspaceEngagementCreated, whose engagement carries a __typename plus one nullable
 * field per fragment spread in the query. The class holds no mutable state, and its equality and
 * copy behaviour come from being a data class over the single filters value.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Adapter

import unnamed.BranchOutChildEngagementFragment
import unnamed.BranchOutEngagementFragment
import unnamed.CallEngagementFragment as CallEngagement
import unnamed.AssignEngagementFragment
import unnamed.ClosedEngagementFragment
import unnamed.ConversationIdInput
import unnamed.ConversationReopenedEngagementFragment
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.EngagementCreatedAdapter
import unnamed.FiltersInputAdapter
import unnamed.MessageEngagementFragment
import com.apollographql.apollo.api.Subscription
import unnamed.UnassignEngagementFragment
import unnamed.Adapters
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Instances differ only by filters. Two instances with equal filters are equal, and every instance
 * reports the same id, name and document, because those are constants.
 */
data class OnWorkspaceEngagementCreatedSubscription(
  val filters: ConversationIdInput
) : Subscription<OnWorkspaceEngagementCreatedSubscription.Data> {
  /**
   * Returns the same constant for every instance, whatever the filters are. Apollo uses id() as
   * the operation identifier, for example when it sends persisted queries instead of the full
   * document.
   */
  override fun id(): String = "b97007410c73c76db2065d4564336edef99a747a0985d3888b9fc78623fc3d41"

  /**
   * Builds a root field named data with type Subscription. A new CompiledField is built on each
   * call, and nothing is cached here.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Subscription").build()).build()

  /**
   * Returns the companion's string. That string is built once, when the companion object is
   * initialized, so repeated calls do not rebuild the large query text.
   */
  override fun document(): String = document

  /**
   * Matches the operation name declared at the start of the document string, subscription
   * OnWorkspaceEngagementCreated. Keep the two in step when renaming either one.
   */
  override fun name(): String = "OnWorkspaceEngagementCreated"

  /**
   * Invoked by the runtime when it builds a request, to emit the operation's variables into the
   * JSON variables object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Writing is delegated entirely to FiltersInputAdapter. That adapter receives this whole
    // operation rather than the filters field alone, so it decides how filters is written as the
    // $filters variable. The withDefaultValues flag is passed through unchanged.
    FiltersInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * No decoding logic lives in this class. Data instances are produced by EngagementCreatedAdapter
   * as wrapped by Adapters.obj, so changes to the Data shape have to be mirrored there.
   */
  override fun adapter(): Adapter<Data> = Adapters.obj(EngagementCreatedAdapter)

  /**
   * onGarrotiaWorkspaceEngagementCreated is nullable, so consumers must handle an event whose
   * payload is null. The inner engagement and recipients, by contrast, are declared non-null.
   */
  data class Data(
    val onGarrotiaWorkspaceEngagementCreated: OnGarrotiaWorkspaceEngagementCreated?
  ) : Subscription.Data

  /**
   * Holds the selection under onGarrotiaWorkspaceEngagementCreated: the engagement plus its
   * recipients strings. Neither may be null in Kotlin, and the list elements are non-null too.
   */
  data class OnGarrotiaWorkspaceEngagementCreated(
    val engagement: Engagement,
    val recipients: List<String>
  )

  /**
   * Each nullable field corresponds to one fragment spread in the document, and each spread
   * targets its own concrete type, such as CallEngagement, MessageEngagement or AssignEngagement.
   * Use __typename to tell which engagement type the server sent, and read the matching field. The
   * Kotlin type itself does not stop several fragment fields from being non-null at once, so code
   * that switches on these fields should not assume exclusivity without checking __typename.
   */
  data class Engagement(
    val __typename: String,
    val callEngagementFragment: CallEngagement?,
    val messageEngagementFragment: MessageEngagementFragment?,
    val conversationClosedEngagementFragment: ClosedEngagementFragment?,
    val conversationReopenedEngagementFragment: ConversationReopenedEngagementFragment?,
    val unassignEngagementFragment: UnassignEngagementFragment?,
    val assignEngagementFragment: AssignEngagementFragment?,
    val branchOutEngagementFragment: BranchOutEngagementFragment?,
    val branchOutChildEngagementFragment: BranchOutChildEngagementFragment?
  )

  /**
   * Keeps the query text on the class rather than on instances, so all instances share a single
   * copy.
   */
  companion object {
    /**
     * The operation declares one required variable, $filters, of GraphQL type
     * EngagementCreatedSubscriptionFilterInput, and selects engagement and recipients under
     * onGarrotiaWorkspaceEngagementCreated. Every fragment that is spread, directly or through
     * nesting, is defined in the same string, for example CallEngagementFragment, which pulls in
     * PhoneCallFragment and LineResolverFragment. The server needs all of them present to validate
     * the document, so dropping any definition makes the whole subscription invalid. The backslash
     * before each dollar sign stops Kotlin string interpolation, so a literal $filters is sent.
     * Aliases such as engagementId: ID make the response key engagementId rather than ID, so
     * adapters must read the alias names.
     */
    val document: String =
        "subscription OnWorkspaceEngagementCreated(\$filters: EngagementCreatedSubscriptionFilterInput!) { onGarrotiaWorkspaceEngagementCreated(filters: \$filters) { engagement { __typename ...CallEngagementFragment ...MessageEngagementFragment ...ConversationClosedEngagementFragment ...ConversationReopenedEngagementFragment ...UnassignEngagementFragment ...AssignEngagementFragment ...BranchOutEngagementFragment ...BranchOutChildEngagementFragment } recipients } }  fragment ExternalNumberFragment on ExternalNumber { phoneNumber source }  fragment PhoneContactResolverFragment on PhoneContactResolver { entity { __typename ... on PhoneContact { fullName mainPhoneNumber secondaryPhoneNumbers avatarUrl emails note companyName extracts { extractId: ID sourceId sourceAppID externalLink externalID sourceAppLogo { png } sourceAppName } } ...ExternalNumberFragment } }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment PhoneTeammateResolverFragment on PhoneTeammateResolver { entity { __typename ... on PhoneTeammate { teammateId: ID avatarUrl email fullName extension } ...ResourceNotFoundExceptionFragment } }  fragment SystemEntityFragment on SystemEntity { type }  fragment EngagementAuthorFragment on EngagementAuthor { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment ...SystemEntityFragment }  fragment PhoneCallAssignedFragment on PhoneCallAssigned { at by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } }  fragment PhoneCallCallerFragment on PhoneCallCaller { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment }  fragment LineResolverFragment on LineResolver { entity { __typename ... on Line { lineId: ID activationState agentsCounter allowInboundRecordingActions allowOutboundRecordingActions capabilities companyID countryISOCode createdAt flowEditorEnabled inboundRecordingActivated isIVR isOpen language liveRecordingActivated mandatoryTaggingActivated mmsConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } whatsappConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } name newPurchasingFlowEnabled outboundRecordingActivated numberUUID phoneNumber provider providerName smsEnabled state verificationState } } }  fragment CallNoteFragment on PhoneCallNote { noteId: ID author { __typename ...PhoneTeammateResolverFragment } content createdAt }  fragment CallTagFragment on PhoneCallTag { tagId: ID name color }  fragment AgentSpeakerFragment on AgentSpeaker { channel agentID }  fragment ExternalSpeakerFragment on ExternalSpeaker { channel number }  fragment VoicemailTranscriptionFragment on VoicemailTranscription { fullText callUuid status content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment CallTranscriptionFragment on CallTranscription { status callUuid insights { summary { content { summary } } topics { content { topics } } sentiments { overall { type value } } } content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment TranscriptionResolverFragment on TranscriptionResolver { entity { __typename ...VoicemailTranscriptionFragment ...CallTranscriptionFragment } }  fragment PhoneCallTimelineResolverFragment on PhoneCallTimelineResolver { entity { lastSelectedBranch { digits } } }  fragment PhoneCallFragment on RegularPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl caller { __typename ...PhoneCallCallerFragment } callee { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment ConferencePhoneCallFragment on ConferencePhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl participants { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } caller { __typename ...PhoneCallCallerFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment MissedInboundPhoneCallFragment on MissedInboundPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedVoicemailUrl caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment TransferredPhoneCallFragment on TransferredPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl transferred { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } } caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment CallEngagementFragment on CallEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt call { entity { __typename ... on RegularPhoneCall { __typename ...PhoneCallFragment } ... on ConferencePhoneCall { __typename ...ConferencePhoneCallFragment } ... on MissedInboundPhoneCall { __typename ...MissedInboundPhoneCallFragment } ... on TransferredPhoneCall { __typename ...TransferredPhoneCallFragment } } } }  fragment BaseMessageFragment on BaseMessage { messageId: ID agentId channel createdAt direction externalConversationID hasUnsupportedContent mediaDetails { fileName url } status text undeliveredReason }  fragment WhatsappTemplateFragment on WhatsappTemplateMessage { __typename ...BaseMessageFragment templateDetails { components { __typename ... on TemplateHeaderTextComponent { text format headerTextExample { __typename ... on TemplateHeaderTextExample { headerText } } type } ... on TemplateHeaderMediaComponent { url format headerMediaExample { __typename ... on TemplateHeaderMediaExample { headerHandle } } } ... on TemplateBodyComponent { text bodyExample { __typename ... on TemplateBodyExample { bodyText } } } ... on TemplateFooterComponent { text } } } }  fragment MessageEngagementFragment on MessageEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt message { entity { __typename ... on SmsMmsMessage { __typename ...BaseMessageFragment } ... on WhatsappTextMessage { __typename ...BaseMessageFragment } ... on WhatsappMediaMessage { __typename ...BaseMessageFragment } ... on WhatsappTemplateMessage { __typename ...WhatsappTemplateFragment } ... on WhatsappButtonMessage { __typename ...BaseMessageFragment } ... on WhatsappContactsMessage { __typename ...BaseMessageFragment } ... on WhatsappLocationMessage { __typename ...BaseMessageFragment } ... on WhatsappUnsupportedMessage { __typename ...BaseMessageFragment } } } }  fragment ConversationClosedEngagementFragment on ConversationClosedEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt }  fragment ConversationReopenedEngagementFragment on ConversationReopenedEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt }  fragment UnassignEngagementFragment on UnassignEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt unassignedFrom { __typename ...PhoneTeammateResolverFragment } }  fragment AssignEngagementFragment on AssignEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt assignedTo { __typename ...PhoneTeammateResolverFragment } }  fragment BranchOutEngagementFragment on BranchOutEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt target { line { __typename ...LineResolverFragment } } newConversationID }  fragment BranchOutChildEngagementFragment on BranchOutChildEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt target { line { __typename ...LineResolverFragment } } parentConversationID }"
  }
}
