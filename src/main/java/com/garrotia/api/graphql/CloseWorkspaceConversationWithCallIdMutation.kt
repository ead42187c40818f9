/*
 * Builds an Apollo Kotlin mutation that asks the server to close the workspace conversation tied
 * to one call id, and turns the JSON reply into typed Kotlin objects. Apollo first calls
 * serializeVariables to write the single CallId variable. It then sends the text from document(),
 * or the operation id. Finally it parses the reply through adapter() into Data, whose one root
 * field carries __typename plus one nullable property per fragment. The reply is either the
 * conversation with its unread engagements or one of four exception types, so every caller has to
 * branch on which fragment came back rather than treat a reply as success. The companion object
 * holds the full query text, including every fragment that the top-level spreads reach.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import unnamed.CallIdVariablesAdapter
import unnamed.CloseWorkspaceConversationAdapter
import unnamed.GenericExceptionFragment
import unnamed.WorkspaceConversationWithUnreadFragment
import unnamed.ResourceNotFoundExceptionFragment
import unnamed.UnprocessableResourceExceptionFragment
import unnamed.UserInputExceptionFragment
import unnamed.Adapters

/**
 * CallId is the only state and is never changed after construction. Because this is a data class,
 * two instances built with the same CallId are equal and hash alike. serializeVariables hands this
 * instance to CallIdVariablesAdapter, which is the only place here where CallId leaves the object.
 * The document declares $CallId as ID!, a non-null type, and the property is a non-null String to
 * match, so a null id cannot be supplied. The capital C in the property name mirrors the variable
 * name $CallId in the document. Responses are read through CloseWorkspaceConversationAdapter,
 * wrapped by Adapters.obj, under a root field named data of type Mutation.
 */
data class CloseWorkspaceConversationWithCallIdMutation(
  val CallId: String,
) : Mutation<CloseWorkspaceConversationWithCallIdMutation.Data> {
  // Adapter for the response data
  override fun adapter(): Adapter<Data> = Adapters.obj(CloseWorkspaceConversationAdapter)

  // Operation id
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
  /**
   * id() returns a fixed string, and nothing here derives it from document(). Editing the document
   * text therefore leaves this value as it is. Where the server identifies operations by id, as
   * Apollo does for persisted queries, the id and the text shown in document() would then no
   * longer describe the same operation.
   */
  override fun id(): String = "a83d669c04007823005b229cd3b006089cfc3b39b40ec69aed3c10455b669ab5"

  // GraphQL document
  override fun document(): String =
    CloseWorkspaceConversationWithCallIdMutation.document()

  // Writes the variables
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = CallIdVariablesAdapter.toJson(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * This matches the operation name declared in the document, not the server field it calls,
   * closeGarrotiaWorkspaceConversationByCallID.
   */
  override fun name(): String = "CloseWorkspaceConversationWithCallId"

  /**
   * document() sits in the companion object so the query text can be read without building an
   * instance. The instance override only delegates here, so both calls always return the same
   * string.
   */
  companion object {
    /**
     * The backslashes before each dollar sign stop Kotlin from reading $CallId as a string
     * template; this companion has no CallId, so without them the file would not compile. The text
     * holds one mutation plus every fragment that its spreads reach, directly or through other
     * fragments, because GraphQL requires each spread fragment to be defined in the same document.
     * Adding or renaming a spread therefore means adding the matching fragment definition too.
     * Aliases such as messageId: ID, teammateId: ID or word: W rename the keys in the JSON reply,
     * so parsing must look for the alias and not the schema field. The alias
     * unprocessableResource: resource keeps that key apart from resource in
     * ResourceNotFoundExceptionFragment within the same selection.
     */
    fun document(): String =
      "mutation CloseWorkspaceConversationWithCallId(\$CallId: ID!) { closeGarrotiaWorkspaceConversationByCallID(callID: \$CallId) { __typename ...WorkspaceConversationWithUnreadFragment ...ResourceNotFoundExceptionFragment ...UnprocessableResourceExceptionFragment ...UserInputExceptionFragment ...GenericExceptionFragment } }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment PhoneTeammateResolverFragment on PhoneTeammateResolver { entity { __typename ... on PhoneTeammate { teammateId: ID avatarUrl email fullName extension } ...ResourceNotFoundExceptionFragment } }  fragment ExternalNumberFragment on ExternalNumber { phoneNumber source }  fragment PhoneContactResolverFragment on PhoneContactResolver { entity { __typename ... on PhoneContact { fullName mainPhoneNumber secondaryPhoneNumbers avatarUrl emails note companyName extracts { extractId: ID sourceId sourceAppID externalLink externalID sourceAppLogo { png } sourceAppName } } ...ExternalNumberFragment } }  fragment SystemEntityFragment on SystemEntity { type }  fragment EngagementAuthorFragment on EngagementAuthor { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment ...SystemEntityFragment }  fragment BaseMessageFragment on BaseMessage { messageId: ID agentId channel createdAt direction externalConversationID hasUnsupportedContent mediaDetails { fileName url } status text undeliveredReason }  fragment WhatsappTemplateFragment on WhatsappTemplateMessage { __typename ...BaseMessageFragment templateDetails { components { __typename ... on TemplateHeaderTextComponent { text format headerTextExample { __typename ... on TemplateHeaderTextExample { headerText } } type } ... on TemplateHeaderMediaComponent { url format headerMediaExample { __typename ... on TemplateHeaderMediaExample { headerHandle } } } ... on TemplateBodyComponent { text bodyExample { __typename ... on TemplateBodyExample { bodyText } } } ... on TemplateFooterComponent { text } } } }  fragment MessageEngagementFragment on MessageEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt message { entity { __typename ... on SmsMmsMessage { __typename ...BaseMessageFragment } ... on WhatsappTextMessage { __typename ...BaseMessageFragment } ... on WhatsappMediaMessage { __typename ...BaseMessageFragment } ... on WhatsappTemplateMessage { __typename ...WhatsappTemplateFragment } ... on WhatsappButtonMessage { __typename ...BaseMessageFragment } ... on WhatsappContactsMessage { __typename ...BaseMessageFragment } ... on WhatsappLocationMessage { __typename ...BaseMessageFragment } ... on WhatsappUnsupportedMessage { __typename ...BaseMessageFragment } } } }  fragment PhoneCallAssignedFragment on PhoneCallAssigned { at by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } }  fragment PhoneCallCallerFragment on PhoneCallCaller { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment }  fragment LineResolverFragment on LineResolver { entity { __typename ... on Line { lineId: ID activationState agentsCounter allowInboundRecordingActions allowOutboundRecordingActions capabilities companyID countryISOCode createdAt flowEditorEnabled inboundRecordingActivated isIVR isOpen language liveRecordingActivated mandatoryTaggingActivated mmsConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } whatsappConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } name newPurchasingFlowEnabled outboundRecordingActivated numberUUID phoneNumber provider providerName smsEnabled state verificationState } } }  fragment CallNoteFragment on PhoneCallNote { noteId: ID author { __typename ...PhoneTeammateResolverFragment } content createdAt }  fragment CallTagFragment on PhoneCallTag { tagId: ID name color }  fragment AgentSpeakerFragment on AgentSpeaker { channel agentID }  fragment ExternalSpeakerFragment on ExternalSpeaker { channel number }  fragment VoicemailTranscriptionFragment on VoicemailTranscription { fullText callUuid status content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment CallTranscriptionFragment on CallTranscription { status callUuid insights { summary { content { summary } } topics { content { topics } } sentiments { overall { type value } } } content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment TranscriptionResolverFragment on TranscriptionResolver { entity { __typename ...VoicemailTranscriptionFragment ...CallTranscriptionFragment } }  fragment PhoneCallTimelineResolverFragment on PhoneCallTimelineResolver { entity { lastSelectedBranch { digits } } }  fragment PhoneCallFragment on RegularPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl caller { __typename ...PhoneCallCallerFragment } callee { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment ConferencePhoneCallFragment on ConferencePhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl participants { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } caller { __typename ...PhoneCallCallerFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment MissedInboundPhoneCallFragment on MissedInboundPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedVoicemailUrl caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment TransferredPhoneCallFragment on TransferredPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl transferred { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } } caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment CallEngagementFragment on CallEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt call { entity { __typename ... on RegularPhoneCall { __typename ...PhoneCallFragment } ... on ConferencePhoneCall { __typename ...ConferencePhoneCallFragment } ... on MissedInboundPhoneCall { __typename ...MissedInboundPhoneCallFragment } ... on TransferredPhoneCall { __typename ...TransferredPhoneCallFragment } } } }  fragment WorkspaceConversationFragment on GarrotiaWorkspaceConversation { conversationId: ID assigned { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } } engagementToDisplay { __typename ...MessageEngagementFragment ...CallEngagementFragment } lastMessageEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastSmsMmsEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastWhatsappEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } line { __typename ...LineResolverFragment } external { __typename ...PhoneContactResolverFragment } externalNumber { __typename ...ExternalNumberFragment } status lastTransitionAt createdAt updatedAt closedAt metadata { whatsapp { customerServiceWindowClosingTime } } }  fragment WorkspaceConversationWithUnreadFragment on GarrotiaWorkspaceConversation { __typename ...WorkspaceConversationFragment unreadEngagements }  fragment UnprocessableResourceExceptionFragment on UnprocessableResourceException { code message unprocessableResource: resource }  fragment UserInputExceptionFragment on UserInputException { code message }  fragment GenericExceptionFragment on GenericException { code message }"
  }

  /**
   * Data wraps the single root field under its server name,
   * closeGarrotiaWorkspaceConversationByCallID, which differs from the operation name returned by
   * name(). The property is non-null, so every parsed Data carries a result object. Whether the
   * close actually worked is decided one level down, by which fragment is filled in.
   */
  data class Data(
    val closeGarrotiaWorkspaceConversationByCallID: CloseGarrotiaWorkspaceConversationByCallID,
  ) : Mutation.Data

  /**
   * The field can resolve to several types, and __typename tells which one came back. Each
   * fragment property is nullable because a fragment only yields data when the returned type
   * matches its type condition. An GarrotiaWorkspaceConversation result fills the conversation
   * fragment. ResourceNotFoundException, UnprocessableResourceException, UserInputException or
   * GenericException each fill their matching fragment. A non-null result therefore does not mean
   * the close succeeded; readers must check which fragment is present.
   */
  data class CloseGarrotiaWorkspaceConversationByCallID(
    val __typename: String,
    val workspaceConversationWithUnreadFragment: WorkspaceConversationWithUnreadFragment?,
    val resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment?,
    val unprocessableResourceExceptionFragment: UnprocessableResourceExceptionFragment?,
    val userInputExceptionFragment: UserInputExceptionFragment?,
    val genericExceptionFragment: GenericExceptionFragment?,
  )
}
