/*
 * Describes a GraphQL subscription through which the server pushes workspace engagement updates
 * that match the given filters. The Apollo runtime takes the id, name and document from this
 * object to send the operation, and calls serializeVariables to write the filters variable. It
 * then runs each pushed payload through the adapter to build Data. Data wraps an optional update
 * holding one Engagement and a list of recipient strings. Engagement carries its __typename plus
 * one nullable field per fragment spread in the query. Each instance holds only the filters; the
 * id, name and text are constants in the companion.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import unnamed.AssignEngagementFragment
import unnamed.BranchOutChildEngagementFragment
import unnamed.BranchOutEngagementFragment
import unnamed.CallEngagementFragment
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.ClosedEngagementFragment as ConversationClosedEngagementFragment
import unnamed.ConversationReopenedEngagementFragment
import unnamed.EngagementUpdatedSubscriptionFilterInput
import com.apollographql.apollo.api.json.JsonWriter
import unnamed.MessageEngagementFragment
import unnamed.OnWorkspaceEngagementUpdatedAdapter
import com.apollographql.apollo.api.Operation
import unnamed.OperationSerializer
import com.apollographql.apollo.api.Subscription
import unnamed.UnassignEngagementFragment

/**
 * An operation object for the following GraphQL document:
 *
 * ```
 * subscription OnWorkspaceEngagementUpdated($filters: EngagementUpdatedSubscriptionFilterInput!) {
 *   onGarrotiaWorkspaceEngagementUpdated(filters: $filters) {
 *     engagement {
 *       __typename
 *       ...CallEngagementFragment
 *       ...MessageEngagementFragment
 *       ...ConversationClosedEngagementFragment
 *       ...ConversationReopenedEngagementFragment
 *       ...UnassignEngagementFragment
 *       ...AssignEngagementFragment
 *       ...BranchOutEngagementFragment
 *       ...BranchOutChildEngagementFragment
 *     }
 *     recipients
 *   }
 * }
 * ```
 */
data class OnWorkspaceEngagementUpdatedSubscription(
    val filters: EngagementUpdatedSubscriptionFilterInput,
) : Subscription<OnWorkspaceEngagementUpdatedSubscription.Data> {
    /**
     * Returns the fixed operation id from the companion rather than computing one from the
     * document text, so editing the text does not change this value by itself.
     */
    override fun id(): String = OPERATION_ID

    /**
     * Describes the root of the response as a field named "data" whose type is the schema's
     * Subscription type; Apollo starts walking the selection from here.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Subscription").build()).build()

    /**
     * Forwards to the companion's document(), so every instance sends the same query text whatever
     * filters it holds.
     */
    override fun document(): String = Document.document()

    /**
     * The name matches the operation name written in the document text, so the server sees the
     * same name in both places.
     */
    override fun name(): String = OPERATION_NAME

    /**
     * Writes the operation's variables into the request JSON; filters is the only variable, and
     * the document declares it as non-null.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Hands the whole operation to OperationSerializer along with the scalar adapters and the
        // default-values flag, so this class holds no field-by-field write logic for filters.
        OperationSerializer.serialize(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Wraps OnWorkspaceEngagementUpdatedAdapter with Adapters.obj, which reads each pushed JSON
     * object into a Data instance; that adapter decides how __typename maps onto the fragment
     * fields.
     */
    override fun adapter(): Adapter<Data> = Adapters.obj(OnWorkspaceEngagementUpdatedAdapter)

    /**
     * Named companion holding the constants that identify this operation; any instance of the
     * class shares them.
     */
    companion object Document {
        // Fixed identifier for the operation text; keep it in step with document() when the query
        // or any fragment it uses changes.
        const val OPERATION_ID: String =
            "9b590a580c6f302f6b1d51b7a2de31e4ca2713ca0598707d2b83e358fe533e25"

        // Must stay equal to the name after the subscription keyword in document().
        const val OPERATION_NAME: String = "OnWorkspaceEngagementUpdated"

        // Holds the subscription followed by the definition of every fragment it spreads, directly
        // or through other fragments, because GraphQL rejects a document that spreads an undefined
        // fragment. For example, CallEngagementFragment pulls in PhoneCallFragment, which in turn
        // pulls in LineResolverFragment, so all three must appear here. The \$ escapes stop Kotlin
        // from reading $filters as a string template. Aliases such as callId: ID or word: W rename
        // fields in the response, and the adapters read them under those alias names.
        fun document(): String =
            "subscription OnWorkspaceEngagementUpdated(\$filters: EngagementUpdatedSubscriptionFilterInput!) { onGarrotiaWorkspaceEngagementUpdated(filters: \$filters) { engagement { __typename ...CallEngagementFragment ...MessageEngagementFragment ...ConversationClosedEngagementFragment ...ConversationReopenedEngagementFragment ...UnassignEngagementFragment ...AssignEngagementFragment ...BranchOutEngagementFragment ...BranchOutChildEngagementFragment } recipients } }  fragment ExternalNumberFragment on ExternalNumber { phoneNumber source }  fragment PhoneContactResolverFragment on PhoneContactResolver { entity { __typename ... on PhoneContact { fullName mainPhoneNumber secondaryPhoneNumbers avatarUrl emails note companyName extracts { extractId: ID sourceId sourceAppID externalLink externalID sourceAppLogo { png } sourceAppName } } ...ExternalNumberFragment } }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment PhoneTeammateResolverFragment on PhoneTeammateResolver { entity { __typename ... on PhoneTeammate { teammateId: ID avatarUrl email fullName extension } ...ResourceNotFoundExceptionFragment } }  fragment SystemEntityFragment on SystemEntity { type }  fragment EngagementAuthorFragment on EngagementAuthor { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment ...SystemEntityFragment }  fragment PhoneCallAssignedFragment on PhoneCallAssigned { at by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } }  fragment PhoneCallCallerFragment on PhoneCallCaller { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment }  fragment LineResolverFragment on LineResolver { entity { __typename ... on Line { lineId: ID activationState agentsCounter allowInboundRecordingActions allowOutboundRecordingActions capabilities companyID countryISOCode createdAt flowEditorEnabled inboundRecordingActivated isIVR isOpen language liveRecordingActivated mandatoryTaggingActivated mmsConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } whatsappConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } name newPurchasingFlowEnabled outboundRecordingActivated numberUUID phoneNumber provider providerName smsEnabled state verificationState } } }  fragment CallNoteFragment on PhoneCallNote { noteId: ID author { __typename ...PhoneTeammateResolverFragment } content createdAt }  fragment CallTagFragment on PhoneCallTag { tagId: ID name color }  fragment AgentSpeakerFragment on AgentSpeaker { channel agentID }  fragment ExternalSpeakerFragment on ExternalSpeaker { channel number }  fragment VoicemailTranscriptionFragment on VoicemailTranscription { fullText callUuid status content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment CallTranscriptionFragment on CallTranscription { status callUuid insights { summary { content { summary } } topics { content { topics } } sentiments { overall { type value } } } content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment TranscriptionResolverFragment on TranscriptionResolver { entity { __typename ...VoicemailTranscriptionFragment ...CallTranscriptionFragment } }  fragment PhoneCallTimelineResolverFragment on PhoneCallTimelineResolver { entity { lastSelectedBranch { digits } } }  fragment PhoneCallFragment on RegularPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl caller { __typename ...PhoneCallCallerFragment } callee { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment ConferencePhoneCallFragment on ConferencePhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl participants { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } caller { __typename ...PhoneCallCallerFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment MissedInboundPhoneCallFragment on MissedInboundPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedVoicemailUrl caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment TransferredPhoneCallFragment on TransferredPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl transferred { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } } caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment CallEngagementFragment on CallEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt call { entity { __typename ... on RegularPhoneCall { __typename ...PhoneCallFragment } ... on ConferencePhoneCall { __typename ...ConferencePhoneCallFragment } ... on MissedInboundPhoneCall { __typename ...MissedInboundPhoneCallFragment } ... on TransferredPhoneCall { __typename ...TransferredPhoneCallFragment } } } }  fragment BaseMessageFragment on BaseMessage { messageId: ID agentId channel createdAt direction externalConversationID hasUnsupportedContent mediaDetails { fileName url } status text undeliveredReason }  fragment WhatsappTemplateFragment on WhatsappTemplateMessage { __typename ...BaseMessageFragment templateDetails { components { __typename ... on TemplateHeaderTextComponent { text format headerTextExample { __typename ... on TemplateHeaderTextExample { headerText } } type } ... on TemplateHeaderMediaComponent { url format headerMediaExample { __typename ... on TemplateHeaderMediaExample { headerHandle } } } ... on TemplateBodyComponent { text bodyExample { __typename ... on TemplateBodyExample { bodyText } } } ... on TemplateFooterComponent { text } } } }  fragment MessageEngagementFragment on MessageEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt message { entity { __typename ... on SmsMmsMessage { __typename ...BaseMessageFragment } ... on WhatsappTextMessage { __typename ...BaseMessageFragment } ... on WhatsappMediaMessage { __typename ...BaseMessageFragment } ... on WhatsappTemplateMessage { __typename ...WhatsappTemplateFragment } ... on WhatsappButtonMessage { __typename ...BaseMessageFragment } ... on WhatsappContactsMessage { __typename ...BaseMessageFragment } ... on WhatsappLocationMessage { __typename ...BaseMessageFragment } ... on WhatsappUnsupportedMessage { __typename ...BaseMessageFragment } } } }  fragment ConversationClosedEngagementFragment on ConversationClosedEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt }  fragment ConversationReopenedEngagementFragment on ConversationReopenedEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt }  fragment UnassignEngagementFragment on UnassignEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt unassignedFrom { __typename ...PhoneTeammateResolverFragment } }  fragment AssignEngagementFragment on AssignEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt assignedTo { __typename ...PhoneTeammateResolverFragment } }  fragment BranchOutEngagementFragment on BranchOutEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt target { line { __typename ...LineResolverFragment } } newConversationID }  fragment BranchOutChildEngagementFragment on BranchOutChildEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt target { line { __typename ...LineResolverFragment } } parentConversationID }"
    }

    /**
     * The root field is nullable, so a pushed payload may carry no update; check it before reading
     * the engagement.
     */
    data class Data(
        val onGarrotiaWorkspaceEngagementUpdated: OnGarrotiaWorkspaceEngagementUpdated?,
    ) : Subscription.Data

    /**
     * One pushed update: the engagement that changed, and recipients, a non-null list whose
     * elements are also non-null strings.
     */
    data class OnGarrotiaWorkspaceEngagementUpdated(
        val engagement: Engagement,
        val recipients: List<String>,
    )

    /**
     * Under GraphQL spread rules, a fragment's fields come back only when the engagement's
     * concrete type matches that fragment's type condition. The fragment fields are therefore
     * nullable, and __typename tells which kind arrived. For instance, an update whose __typename
     * names a message engagement is expected to fill messageEngagementFragment and leave
     * callEngagementFragment null. Code that adds a fragment to the query needs a matching field
     * here.
     */
    data class Engagement(
        val __typename: String,
        val callEngagementFragment: CallEngagementFragment?,
        val messageEngagementFragment: MessageEngagementFragment?,
        val conversationClosedEngagementFragment: ConversationClosedEngagementFragment?,
        val conversationReopenedEngagementFragment: ConversationReopenedEngagementFragment?,
        val unassignEngagementFragment: UnassignEngagementFragment?,
        val assignEngagementFragment: AssignEngagementFragment?,
        val branchOutEngagementFragment: BranchOutEngagementFragment?,
        val branchOutChildEngagementFragment: BranchOutChildEngagementFragment?,
    )
}
