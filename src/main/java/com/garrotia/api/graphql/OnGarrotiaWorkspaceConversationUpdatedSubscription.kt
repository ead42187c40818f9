/*
 * Defines a GraphQL subscription for workspace conversation updates on top of the Apollo Kotlin
 * Subscription contract. Each instance carries one filters value, and serializeVariables hands the
 * whole instance to FiltersVariablesAdapter to write the request variables. adapter() returns the
 * parser that turns each pushed payload into Data. The runtime identifies the operation through
 * id() and name() and sends the text from document(), which the companion object also exposes
 * without an instance. Parsed results nest as Data, then OnGarrotiaWorkspaceConversationUpdated,
 * then Conversation, which holds the shared WorkspaceConversationFragment model.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Adapter

import com.garrotia.api.graphql.type.ConversationUpdatedReason
import unnamed.ConversationUpdatedFilterInput
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.DataAdapter
import unnamed.FiltersVariablesAdapter
import unnamed.Adapters
import com.apollographql.apollo.api.Query
import unnamed.WorkspaceConversationFragment

/**
 * Being a data class, equals and hashCode depend on filters alone, so two subscriptions built with
 * equal filters compare equal.
 */
data class OnGarrotiaWorkspaceConversationUpdatedSubscription(
    val filters: ConversationUpdatedFilterInput
) : Subscription<OnGarrotiaWorkspaceConversationUpdatedSubscription.Data> {
    /**
     * DataAdapter, wrapped through Adapters.obj, reads each payload the server pushes. The field
     * names it reads must follow the selections in document(), so an edit to one needs a matching
     * edit to the other.
     */
    override fun adapter(): Adapter<Data> = Adapters.obj(DataAdapter)

    /**
     * The root field is nullable, so a payload can arrive with no update object, and consumers
     * must check for null before reading conversation.
     */
    data class Data(val onGarrotiaWorkspaceConversationUpdated: OnGarrotiaWorkspaceConversationUpdated?) :
        Subscription.Data

    /**
     * Fixed operation identifier held as its own constant, so editing the document text leaves
     * this value unchanged.
     */
    override fun id(): String = "3b98f1c49eef277c7f7aee9d400960bca397dab67ddd5646de8bd60277890b9f"

    /**
     * Describes the root as a field named data of object type Subscription, with no arguments or
     * child selections set in this builder.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Subscription").build()).build()

    /**
     * Delegates to the companion so the same string is reachable both from an instance and
     * statically.
     */
    override fun document(): String = Companion.document()

    /**
     * customScalarAdapters is passed through so any custom scalar inside the filter input can be
     * written with its registered adapter.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Passes this whole operation rather than filters alone, so the adapter reads the filters
        // property itself; withDefaultValues is forwarded unchanged.
        FiltersVariablesAdapter.toJson(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Must match the operation name declared in the document string,
     * "OnGarrotiaWorkspaceConversationUpdated".
     */
    override fun name(): String = "OnGarrotiaWorkspaceConversationUpdated"

    /**
     * Mirrors the selection conversation, reason, recipients under the root field. Only
     * conversation is expanded further; recipients arrives as a plain list of strings, and reason
     * maps onto the ConversationUpdatedReason type.
     */
    data class OnGarrotiaWorkspaceConversationUpdated(
        val conversation: Conversation,
        val reason: ConversationUpdatedReason,
        val recipients: List<String>
    )

    /**
     * __typename is requested next to the fragment spread. The fragment's fields stay grouped in
     * workspaceConversationFragment instead of being copied onto this class.
     */
    data class Conversation(val __typename: String, val workspaceConversationFragment: WorkspaceConversationFragment)

    /**
     * The companion keeps document() callable without constructing a subscription, for example
     * when the text is needed before any filters exist.
     */
    companion object {
        /**
         * Holds the operation plus every fragment reachable from WorkspaceConversationFragment.
         * MessageEngagementFragment leads to BaseMessageFragment and WhatsappTemplateFragment, and
         * CallEngagementFragment leads to the four call fragments and their transcription, line
         * and contact fragments. GraphQL requires each spread fragment to be defined in the same
         * document, so removing a definition that is still spread makes the document invalid.
         * Aliases such as conversationId: ID or word: W rename response keys, so the JSON carries
         * the alias names. The dollar signs are escaped so Kotlin does not treat $filters as
         * string interpolation.
         */
        fun document(): String = "subscription OnGarrotiaWorkspaceConversationUpdated(\$filters: ConversationUpdatedSubscriptionFilterInput!) { onGarrotiaWorkspaceConversationUpdated(filters: \$filters) { conversation { __typename ...WorkspaceConversationFragment } reason recipients } }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment PhoneTeammateResolverFragment on PhoneTeammateResolver { entity { __typename ... on PhoneTeammate { teammateId: ID avatarUrl email fullName extension } ...ResourceNotFoundExceptionFragment } }  fragment ExternalNumberFragment on ExternalNumber { phoneNumber source }  fragment PhoneContactResolverFragment on PhoneContactResolver { entity { __typename ... on PhoneContact { fullName mainPhoneNumber secondaryPhoneNumbers avatarUrl emails note companyName extracts { extractId: ID sourceId sourceAppID externalLink externalID sourceAppLogo { png } sourceAppName } } ...ExternalNumberFragment } }  fragment SystemEntityFragment on SystemEntity { type }  fragment EngagementAuthorFragment on EngagementAuthor { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment ...SystemEntityFragment }  fragment BaseMessageFragment on BaseMessage { messageId: ID agentId channel createdAt direction externalConversationID hasUnsupportedContent mediaDetails { fileName url } status text undeliveredReason }  fragment WhatsappTemplateFragment on WhatsappTemplateMessage { __typename ...BaseMessageFragment templateDetails { components { __typename ... on TemplateHeaderTextComponent { text format headerTextExample { __typename ... on TemplateHeaderTextExample { headerText } } type } ... on TemplateHeaderMediaComponent { url format headerMediaExample { __typename ... on TemplateHeaderMediaExample { headerHandle } } } ... on TemplateBodyComponent { text bodyExample { __typename ... on TemplateBodyExample { bodyText } } } ... on TemplateFooterComponent { text } } } }  fragment MessageEngagementFragment on MessageEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt message { entity { __typename ... on SmsMmsMessage { __typename ...BaseMessageFragment } ... on WhatsappTextMessage { __typename ...BaseMessageFragment } ... on WhatsappMediaMessage { __typename ...BaseMessageFragment } ... on WhatsappTemplateMessage { __typename ...WhatsappTemplateFragment } ... on WhatsappButtonMessage { __typename ...BaseMessageFragment } ... on WhatsappContactsMessage { __typename ...BaseMessageFragment } ... on WhatsappLocationMessage { __typename ...BaseMessageFragment } ... on WhatsappUnsupportedMessage { __typename ...BaseMessageFragment } } } }  fragment PhoneCallAssignedFragment on PhoneCallAssigned { at by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } }  fragment PhoneCallCallerFragment on PhoneCallCaller { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment }  fragment LineResolverFragment on LineResolver { entity { __typename ... on Line { lineId: ID activationState agentsCounter allowInboundRecordingActions allowOutboundRecordingActions capabilities companyID countryISOCode createdAt flowEditorEnabled inboundRecordingActivated isIVR isOpen language liveRecordingActivated mandatoryTaggingActivated mmsConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } whatsappConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } name newPurchasingFlowEnabled outboundRecordingActivated numberUUID phoneNumber provider providerName smsEnabled state verificationState } } }  fragment CallNoteFragment on PhoneCallNote { noteId: ID author { __typename ...PhoneTeammateResolverFragment } content createdAt }  fragment CallTagFragment on PhoneCallTag { tagId: ID name color }  fragment AgentSpeakerFragment on AgentSpeaker { channel agentID }  fragment ExternalSpeakerFragment on ExternalSpeaker { channel number }  fragment VoicemailTranscriptionFragment on VoicemailTranscription { fullText callUuid status content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment CallTranscriptionFragment on CallTranscription { status callUuid insights { summary { content { summary } } topics { content { topics } } sentiments { overall { type value } } } content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment TranscriptionResolverFragment on TranscriptionResolver { entity { __typename ...VoicemailTranscriptionFragment ...CallTranscriptionFragment } }  fragment PhoneCallTimelineResolverFragment on PhoneCallTimelineResolver { entity { lastSelectedBranch { digits } } }  fragment PhoneCallFragment on RegularPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl caller { __typename ...PhoneCallCallerFragment } callee { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment ConferencePhoneCallFragment on ConferencePhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl participants { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } caller { __typename ...PhoneCallCallerFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment MissedInboundPhoneCallFragment on MissedInboundPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedVoicemailUrl caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment TransferredPhoneCallFragment on TransferredPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl transferred { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } } caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment CallEngagementFragment on CallEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt call { entity { __typename ... on RegularPhoneCall { __typename ...PhoneCallFragment } ... on ConferencePhoneCall { __typename ...ConferencePhoneCallFragment } ... on MissedInboundPhoneCall { __typename ...MissedInboundPhoneCallFragment } ... on TransferredPhoneCall { __typename ...TransferredPhoneCallFragment } } } }  fragment WorkspaceConversationFragment on GarrotiaWorkspaceConversation { conversationId: ID assigned { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } } engagementToDisplay { __typename ...MessageEngagementFragment ...CallEngagementFragment } lastMessageEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastSmsMmsEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastWhatsappEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } line { __typename ...LineResolverFragment } external { __typename ...PhoneContactResolverFragment } externalNumber { __typename ...ExternalNumberFragment } status lastTransitionAt createdAt updatedAt closedAt metadata { whatsapp { customerServiceWindowClosingTime } } }"
    }
}
