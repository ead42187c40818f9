package com.garrotia.api.graphql

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import unnamed.BranchOutWorkspaceConversationAdapter
import unnamed.ContactInputAdapter3
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GenericExceptionFragment
import com.apollographql.apollo.api.Mutation
import unnamed.WorkspaceConversationWithUnreadFragment
import unnamed.ResourceNotFoundExceptionFragment
import unnamed.UnprocessableResourceExceptionFragment
import unnamed.UserInputExceptionFragment

/**
 * Despite the class name, this is a mutation: it implements Mutation and its document begins with
 * "mutation". Two instances with the same conversationID and lineID are equal, so they are
 * interchangeable wherever operations are compared or hashed.
 */
class BranchOutAgentConversationMutation(
    val conversationID: String,
    val lineID: String
) : Mutation<BranchOutAgentConversationMutation.Data2> {

    /**
     * Result of branchOutAgentWorkspaceConversation. The document spreads one success fragment and
     * four exception fragments on different types, so each fragment property is null unless the
     * returned object's type matches that fragment. typename is always present and tells which
     * branch applies.
     */
    class BranchOutAgentWorkspaceConversation(
        val typename: String,
        val workspaceConversationWithUnreadFragment: WorkspaceConversationWithUnreadFragment?,
        val genericExceptionFragment: GenericExceptionFragment?,
        val userInputExceptionFragment: UserInputExceptionFragment?,
        val resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment?,
        val unprocessableResourceExceptionFragment: UnprocessableResourceExceptionFragment?
    ) {
        /**
         * Value equality over typename and every fragment. Two results with the same typename but
         * different fragment contents are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BranchOutAgentWorkspaceConversation) return false
            if (typename != other.typename) return false
            if (workspaceConversationWithUnreadFragment != other.workspaceConversationWithUnreadFragment) return false
            if (genericExceptionFragment != other.genericExceptionFragment) return false
            if (userInputExceptionFragment != other.userInputExceptionFragment) return false
            if (resourceNotFoundExceptionFragment != other.resourceNotFoundExceptionFragment) return false
            if (unprocessableResourceExceptionFragment != other.unprocessableResourceExceptionFragment) return false
            return true
        }

        /**
         * Standard 31-multiplier hash. A null fragment contributes 0, and Int arithmetic wraps on
         * overflow instead of failing. Keep the fields in the same set as equals.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (workspaceConversationWithUnreadFragment?.hashCode() ?: 0)
            result = 31 * result + (genericExceptionFragment?.hashCode() ?: 0)
            result = 31 * result + (userInputExceptionFragment?.hashCode() ?: 0)
            result = 31 * result + (resourceNotFoundExceptionFragment?.hashCode() ?: 0)
            result = 31 * result + (unprocessableResourceExceptionFragment?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "BranchOutAgentWorkspaceConversation(__typename=$typename, workspaceConversationWithUnreadFragment=$workspaceConversationWithUnreadFragment, genericExceptionFragment=$genericExceptionFragment, userInputExceptionFragment=$userInputExceptionFragment, resourceNotFoundExceptionFragment=$resourceNotFoundExceptionFragment, unprocessableResourceExceptionFragment=$unprocessableResourceExceptionFragment)"
        }
    }

    /**
     * Response root. It has a single non-null field, so equality and hash reduce to that field's.
     */
    class Data2(val branchOutAgentWorkspaceConversation: BranchOutAgentWorkspaceConversation) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data2) return false

            if (branchOutAgentWorkspaceConversation != other.branchOutAgentWorkspaceConversation) return false

            return true
        }

        override fun hashCode(): Int {
            return branchOutAgentWorkspaceConversation.hashCode()
        }

        override fun toString(): String {
            return "Data(branchOutAgentWorkspaceConversation=$branchOutAgentWorkspaceConversation)"
        }
    }

    /**
     * Must stay identical to the operation name in QUERY_DOCUMENT, "BranchOutAgentConversation",
     * not to the class name.
     */
    override fun name() = "BranchOutAgentConversation"

    /**
     * Returns the constant as is. Nothing here derives it from QUERY_DOCUMENT, so editing the
     * document without replacing this id leaves the two out of step.
     */
    override fun id(): String = QUERY_DOCUMENT_ID

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun document(): String = QUERY_DOCUMENT

    /**
     * Parses the response into Data2. The fields this adapter reads have to match the selection
     * set in QUERY_DOCUMENT.
     */
    override fun adapter(): Adapter<Data2> = Adapters.obj(BranchOutWorkspaceConversationAdapter)

    /**
     * The document declares two required variables, $ID and $lineID, both of type ID!. The whole
     * operation is handed to the adapter, which writes them.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        ContactInputAdapter3.toJson(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BranchOutAgentConversationMutation) return false

        if (conversationID != other.conversationID) return false
        if (lineID != other.lineID) return false

        return true
    }

    /**
     * For example, conversationID "a" (hash 97) and lineID "b" (hash 98) give 31 * 97 + 98 = 3105.
     * Swapping the two values gives a different hash, because the order of fields matters.
     */
    override fun hashCode(): Int {
        var result = conversationID.hashCode()
        result = 31 * result + lineID.hashCode()
        return result
    }

    /**
     * This text names the operation as a mutation and labels conversationID as ID, after the
     * document's variable name.
     */
    override fun toString(): String {
        return "BranchOutAgentConversationMutation(ID=$conversationID, lineID=$lineID)"
    }

    companion object Companion {

        /**
         * Opaque identifier returned by id(). Treat it as a paired value with QUERY_DOCUMENT and
         * never edit one without the other.
         */
        const val QUERY_DOCUMENT_ID: String = "4c4324a21b768295473bd132551e92fd12caebf3fbe0547a5b27de33fc58d523"
        /**
         * A getter, so the string is rebuilt on every access rather than stored. ${'$'} emits a
         * literal dollar sign, because a bare $ inside a raw string would start a Kotlin template.
         * Every fragment spread in the operation must have its definition in this same string,
         * since GraphQL rejects a document that references an undefined fragment.
         */
        val QUERY_DOCUMENT: String
            get() = """mutation BranchOutAgentConversation(${'$'}ID: ID!, ${'$'}lineID: ID!) { branchOutAgentWorkspaceConversation(ID: ${'$'}ID, lineID: ${'$'}lineID) { __typename ...WorkspaceConversationWithUnreadFragment ...GenericExceptionFragment ...UserInputExceptionFragment ...ResourceNotFoundExceptionFragment ...UnprocessableResourceExceptionFragment } }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment PhoneTeammateResolverFragment on PhoneTeammateResolver { entity { __typename ... on PhoneTeammate { teammateId: ID avatarUrl email fullName extension } ...ResourceNotFoundExceptionFragment } }  fragment ExternalNumberFragment on ExternalNumber { phoneNumber source }  fragment PhoneContactResolverFragment on PhoneContactResolver { entity { __typename ... on PhoneContact { fullName mainPhoneNumber secondaryPhoneNumbers avatarUrl emails note companyName extracts { extractId: ID sourceId sourceAppID externalLink externalID sourceAppLogo { png } sourceAppName } } ...ExternalNumberFragment } }  fragment SystemEntityFragment on SystemEntity { type }  fragment EngagementAuthorFragment on EngagementAuthor { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment ...SystemEntityFragment }  fragment BaseMessageFragment on BaseMessage { messageId: ID agentId channel createdAt direction externalConversationID hasUnsupportedContent mediaDetails { fileName url } status text undeliveredReason }  fragment WhatsappTemplateFragment on WhatsappTemplateMessage { __typename ...BaseMessageFragment templateDetails { components { __typename ... on TemplateHeaderTextComponent { text format headerTextExample { __typename ... on TemplateHeaderTextExample { headerText } } type } ... on TemplateHeaderMediaComponent { url format headerMediaExample { __typename ... on TemplateHeaderMediaExample { headerHandle } } } ... on TemplateBodyComponent { text bodyExample { __typename ... on TemplateBodyExample { bodyText } } } ... on TemplateFooterComponent { text } } } }  fragment MessageEngagementFragment on MessageEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt message { entity { __typename ... on SmsMmsMessage { __typename ...BaseMessageFragment } ... on WhatsappTextMessage { __typename ...BaseMessageFragment } ... on WhatsappMediaMessage { __typename ...BaseMessageFragment } ... on WhatsappTemplateMessage { __typename ...WhatsappTemplateFragment } ... on WhatsappButtonMessage { __typename ...BaseMessageFragment } ... on WhatsappContactsMessage { __typename ...BaseMessageFragment } ... on WhatsappLocationMessage { __typename ...BaseMessageFragment } ... on WhatsappUnsupportedMessage { __typename ...BaseMessageFragment } } } }  fragment PhoneCallAssignedFragment on PhoneCallAssigned { at by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } }  fragment PhoneCallCallerFragment on PhoneCallCaller { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment }  fragment LineResolverFragment on LineResolver { entity { __typename ... on Line { lineId: ID activationState agentsCounter allowInboundRecordingActions allowOutboundRecordingActions capabilities companyID countryISOCode createdAt flowEditorEnabled inboundRecordingActivated isIVR isOpen language liveRecordingActivated mandatoryTaggingActivated mmsConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } whatsappConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } name newPurchasingFlowEnabled outboundRecordingActivated numberUUID phoneNumber provider providerName smsEnabled state verificationState } } }  fragment CallNoteFragment on PhoneCallNote { noteId: ID author { __typename ...PhoneTeammateResolverFragment } content createdAt }  fragment CallTagFragment on PhoneCallTag { tagId: ID name color }  fragment AgentSpeakerFragment on AgentSpeaker { channel agentID }  fragment ExternalSpeakerFragment on ExternalSpeaker { channel number }  fragment VoicemailTranscriptionFragment on VoicemailTranscription { fullText callUuid status content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment CallTranscriptionFragment on CallTranscription { status callUuid insights { summary { content { summary } } topics { content { topics } } sentiments { overall { type value } } } content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment TranscriptionResolverFragment on TranscriptionResolver { entity { __typename ...VoicemailTranscriptionFragment ...CallTranscriptionFragment } }  fragment PhoneCallTimelineResolverFragment on PhoneCallTimelineResolver { entity { lastSelectedBranch { digits } } }  fragment PhoneCallFragment on RegularPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl caller { __typename ...PhoneCallCallerFragment } callee { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment ConferencePhoneCallFragment on ConferencePhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl participants { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } caller { __typename ...PhoneCallCallerFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment MissedInboundPhoneCallFragment on MissedInboundPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedVoicemailUrl caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment TransferredPhoneCallFragment on TransferredPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl transferred { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } } caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment CallEngagementFragment on CallEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt call { entity { __typename ... on RegularPhoneCall { __typename ...PhoneCallFragment } ... on ConferencePhoneCall { __typename ...ConferencePhoneCallFragment } ... on MissedInboundPhoneCall { __typename ...MissedInboundPhoneCallFragment } ... on TransferredPhoneCall { __typename ...TransferredPhoneCallFragment } } } }  fragment WorkspaceConversationFragment on GarrotiaWorkspaceConversation { conversationId: ID assigned { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } } engagementToDisplay { __typename ...MessageEngagementFragment ...CallEngagementFragment } lastMessageEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastSmsMmsEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastWhatsappEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } line { __typename ...LineResolverFragment } external { __typename ...PhoneContactResolverFragment } externalNumber { __typename ...ExternalNumberFragment } status lastTransitionAt createdAt updatedAt closedAt metadata { whatsapp { customerServiceWindowClosingTime } } }  fragment WorkspaceConversationWithUnreadFragment on GarrotiaWorkspaceConversation { __typename ...WorkspaceConversationFragment unreadEngagements }  fragment GenericExceptionFragment on GenericException { code message }  fragment UserInputExceptionFragment on UserInputException { code message }  fragment UnprocessableResourceExceptionFragment on UnprocessableResourceException { code message unprocessableResource: resource }"""
    }
}
