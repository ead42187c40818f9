/*
 * Describes one GraphQL mutation that assigns the workspace conversation named by ID to the agent
 * named by agentID, in the shape the Apollo Kotlin runtime expects from a Mutation. The runtime
 * reads name(), id() and document() to build the request, calls serializeVariables to write the
 * two values, and uses adapter() to turn the JSON reply into Data2. Data2 holds one
 * AssignGarrotiaWorkspaceConversation whose __typename is always present and whose four nullable
 * fragment fields stand for the alternative result types the query selects: a conversation with
 * its unread engagements, or one of three exception types. Equality on the mutation and on both
 * result classes is by value.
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
import unnamed.AgentIdVariablesWriter
import unnamed.AssignWorkspaceConversationDataAdapter
import unnamed.GenericExceptionFragment
import unnamed.WorkspaceConversationWithUnreadFragment
import unnamed.ResourceNotFoundExceptionFragment
import unnamed.UserInputExceptionFragment

/**
 * Both constructor values become the variables $ID and $agentID, declared ID! in the document;
 * they are kept as plain strings and nothing here checks their content before they are written.
 */
class AssignWorkspaceConversationMutation(
    val ID: String,
    val agentID: String
) : Mutation<AssignWorkspaceConversationMutation.Data2> {
    /**
     * The root is described as a field named data of type Mutation, built with no arguments or
     * selections, so reading the reply goes through adapter() instead.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
    /**
     * Fixed operation identifier handed to the runtime; it is a literal, so it does not change
     * when the text returned by document() is edited.
     */
    override fun id(): String =
        "0123e04fc5c43fbc0c1889c70a361fd4ce07882c6f3640b59ad6dea78642bf5a"

    /**
     * Forwards to the companion object, so the same text can also be read without building a
     * mutation instance.
     */
    override fun document(): String =
        Document.document()

    /**
     * Must match the operation name inside the document string, because a GraphQL request's
     * operation name selects which operation of the document to run.
     */
    override fun name(): String =
        "AssignWorkspaceConversation"

    /**
     * The returned adapter parses the top-level data object of the reply into Data2; obj() wraps
     * it so it reads a JSON object.
     */
    override fun adapter(): Adapter<Data2> =
        AssignWorkspaceConversationDataAdapter.obj()

    /**
     * Delegates to AgentIdVariablesWriter and passes this instance, so the writer reads ID and
     * agentID from it; withDefaultValues is passed through unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        AgentIdVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Naming the companion Document lets document() call it as Document.document().
     */
    companion object Document {
        /**
         * The \$ escapes stop Kotlin string templates, so the server receives $ID and $agentID
         * literally. After the operation the string defines every fragment reached through its
         * spreads, because a GraphQL document must define each fragment it uses; for example
         * WorkspaceConversationWithUnreadFragment spreads WorkspaceConversationFragment, which in
         * turn spreads LineResolverFragment. Aliases such as conversationId: ID and word: W rename
         * fields in the reply, so any code reading the JSON must use the alias names.
         */
        fun document(): String =
            "mutation AssignWorkspaceConversation(\$ID: ID!, \$agentID: ID!) { assignGarrotiaWorkspaceConversation(ID: \$ID, agentID: \$agentID) { __typename ...WorkspaceConversationWithUnreadFragment ...GenericExceptionFragment ...UserInputExceptionFragment ...ResourceNotFoundExceptionFragment } }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment PhoneTeammateResolverFragment on PhoneTeammateResolver { entity { __typename ... on PhoneTeammate { teammateId: ID avatarUrl email fullName extension } ...ResourceNotFoundExceptionFragment } }  fragment ExternalNumberFragment on ExternalNumber { phoneNumber source }  fragment PhoneContactResolverFragment on PhoneContactResolver { entity { __typename ... on PhoneContact { fullName mainPhoneNumber secondaryPhoneNumbers avatarUrl emails note companyName extracts { extractId: ID sourceId sourceAppID externalLink externalID sourceAppLogo { png } sourceAppName } } ...ExternalNumberFragment } }  fragment SystemEntityFragment on SystemEntity { type }  fragment EngagementAuthorFragment on EngagementAuthor { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment ...SystemEntityFragment }  fragment BaseMessageFragment on BaseMessage { messageId: ID agentId channel createdAt direction externalConversationID hasUnsupportedContent mediaDetails { fileName url } status text undeliveredReason }  fragment WhatsappTemplateFragment on WhatsappTemplateMessage { __typename ...BaseMessageFragment templateDetails { components { __typename ... on TemplateHeaderTextComponent { text format headerTextExample { __typename ... on TemplateHeaderTextExample { headerText } } type } ... on TemplateHeaderMediaComponent { url format headerMediaExample { __typename ... on TemplateHeaderMediaExample { headerHandle } } } ... on TemplateBodyComponent { text bodyExample { __typename ... on TemplateBodyExample { bodyText } } } ... on TemplateFooterComponent { text } } } }  fragment MessageEngagementFragment on MessageEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt message { entity { __typename ... on SmsMmsMessage { __typename ...BaseMessageFragment } ... on WhatsappTextMessage { __typename ...BaseMessageFragment } ... on WhatsappMediaMessage { __typename ...BaseMessageFragment } ... on WhatsappTemplateMessage { __typename ...WhatsappTemplateFragment } ... on WhatsappButtonMessage { __typename ...BaseMessageFragment } ... on WhatsappContactsMessage { __typename ...BaseMessageFragment } ... on WhatsappLocationMessage { __typename ...BaseMessageFragment } ... on WhatsappUnsupportedMessage { __typename ...BaseMessageFragment } } } }  fragment PhoneCallAssignedFragment on PhoneCallAssigned { at by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } }  fragment PhoneCallCallerFragment on PhoneCallCaller { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment }  fragment LineResolverFragment on LineResolver { entity { __typename ... on Line { lineId: ID activationState agentsCounter allowInboundRecordingActions allowOutboundRecordingActions capabilities companyID countryISOCode createdAt flowEditorEnabled inboundRecordingActivated isIVR isOpen language liveRecordingActivated mandatoryTaggingActivated mmsConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } whatsappConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } name newPurchasingFlowEnabled outboundRecordingActivated numberUUID phoneNumber provider providerName smsEnabled state verificationState } } }  fragment CallNoteFragment on PhoneCallNote { noteId: ID author { __typename ...PhoneTeammateResolverFragment } content createdAt }  fragment CallTagFragment on PhoneCallTag { tagId: ID name color }  fragment AgentSpeakerFragment on AgentSpeaker { channel agentID }  fragment ExternalSpeakerFragment on ExternalSpeaker { channel number }  fragment VoicemailTranscriptionFragment on VoicemailTranscription { fullText callUuid status content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment CallTranscriptionFragment on CallTranscription { status callUuid insights { summary { content { summary } } topics { content { topics } } sentiments { overall { type value } } } content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment TranscriptionResolverFragment on TranscriptionResolver { entity { __typename ...VoicemailTranscriptionFragment ...CallTranscriptionFragment } }  fragment PhoneCallTimelineResolverFragment on PhoneCallTimelineResolver { entity { lastSelectedBranch { digits } } }  fragment PhoneCallFragment on RegularPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl caller { __typename ...PhoneCallCallerFragment } callee { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment ConferencePhoneCallFragment on ConferencePhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl participants { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } caller { __typename ...PhoneCallCallerFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment MissedInboundPhoneCallFragment on MissedInboundPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedVoicemailUrl caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment TransferredPhoneCallFragment on TransferredPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl transferred { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } } caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment CallEngagementFragment on CallEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt call { entity { __typename ... on RegularPhoneCall { __typename ...PhoneCallFragment } ... on ConferencePhoneCall { __typename ...ConferencePhoneCallFragment } ... on MissedInboundPhoneCall { __typename ...MissedInboundPhoneCallFragment } ... on TransferredPhoneCall { __typename ...TransferredPhoneCallFragment } } } }  fragment WorkspaceConversationFragment on GarrotiaWorkspaceConversation { conversationId: ID assigned { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } } engagementToDisplay { __typename ...MessageEngagementFragment ...CallEngagementFragment } lastMessageEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastSmsMmsEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastWhatsappEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } line { __typename ...LineResolverFragment } external { __typename ...PhoneContactResolverFragment } externalNumber { __typename ...ExternalNumberFragment } status lastTransitionAt createdAt updatedAt closedAt metadata { whatsapp { customerServiceWindowClosingTime } } }  fragment WorkspaceConversationWithUnreadFragment on GarrotiaWorkspaceConversation { __typename ...WorkspaceConversationFragment unreadEngagements }  fragment GenericExceptionFragment on GenericException { code message }  fragment UserInputExceptionFragment on UserInputException { code message }"
    }

    /**
     * Top-level result holding the single root field the operation selects; the field is non-null,
     * so a Data2 always carries a result object.
     */
    class Data2(
        val assignGarrotiaWorkspaceConversation: AssignGarrotiaWorkspaceConversation
    ) : Mutation.Data {
        /**
         * Compares by identity first and then by the one field, so two replies with equal results
         * are equal.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || (other is Data2 && assignGarrotiaWorkspaceConversation == other.assignGarrotiaWorkspaceConversation)
        }

        /**
         * Uses the single field's hash, which keeps it consistent with equals.
         */
        override fun hashCode(): Int =
            assignGarrotiaWorkspaceConversation.hashCode()

        /**
         * The printed text begins with Data( rather than the class name, so log output shows that
         * prefix.
         */
        override fun toString(): String =
            "Data(assignGarrotiaWorkspaceConversation=$assignGarrotiaWorkspaceConversation)"
    }

    /**
     * Result of assignGarrotiaWorkspaceConversation. The document spreads four fragments on
     * different types, so a fragment field can be filled only when the returned __typename meets
     * that fragment's type condition; a reply with __typename GenericException can carry
     * genericExceptionFragment, while the other three fragment fields are expected to be null.
     */
    class AssignGarrotiaWorkspaceConversation(
        val __typename: String,
        val workspaceConversationWithUnreadFragment: WorkspaceConversationWithUnreadFragment?,
        val genericExceptionFragment: GenericExceptionFragment?,
        val userInputExceptionFragment: UserInputExceptionFragment?,
        val resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment?
    ) {
        /**
         * All five fields must match; a null fragment equals only a null fragment, so replies of
         * different result types never compare equal.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || (other is AssignGarrotiaWorkspaceConversation &&
                __typename == other.__typename &&
                workspaceConversationWithUnreadFragment == other.workspaceConversationWithUnreadFragment &&
                genericExceptionFragment == other.genericExceptionFragment &&
                userInputExceptionFragment == other.userInputExceptionFragment &&
                resourceNotFoundExceptionFragment == other.resourceNotFoundExceptionFragment)
        }

        /**
         * Starts from the __typename hash and folds in each fragment with factor 31, counting a
         * null fragment as 0. With all four fragments null the result is __typename.hashCode()
         * times 31 to the fourth power, 923521, wrapping on Int overflow.
         */
        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            result = 31 * result + (workspaceConversationWithUnreadFragment?.hashCode() ?: 0)
            result = 31 * result + (genericExceptionFragment?.hashCode() ?: 0)
            result = 31 * result + (userInputExceptionFragment?.hashCode() ?: 0)
            result = 31 * result + (resourceNotFoundExceptionFragment?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints every field, including fragments that are null.
         */
        override fun toString(): String =
            "AssignGarrotiaWorkspaceConversation(__typename=${__typename}, workspaceConversationWithUnreadFragment=${workspaceConversationWithUnreadFragment}, genericExceptionFragment=${genericExceptionFragment}, userInputExceptionFragment=${userInputExceptionFragment}, resourceNotFoundExceptionFragment=${resourceNotFoundExceptionFragment})"
    }

    /**
     * Two mutations are equal only when both the conversation ID and the agent ID match.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is AssignWorkspaceConversationMutation && ID == other.ID && agentID == other.agentID)
    /**
     * Order matters: ID "a" (hash 97) with agentID "b" (hash 98) gives 31 * 97 + 98 = 3105, while
     * the swapped pair gives 31 * 98 + 97 = 3135.
     */
    override fun hashCode(): Int =
        31 * ID.hashCode() + agentID.hashCode()

    /**
     * Shows both variable values, so logged requests reveal which conversation and agent were
     * involved.
     */
    override fun toString(): String =
        "AssignWorkspaceConversationMutation(ID=$ID, agentID=$agentID)"
}
