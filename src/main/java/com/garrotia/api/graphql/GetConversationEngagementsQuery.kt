/*
 * Defines an Apollo query that fetches the engagements of one conversation, together with the
 * nested result classes the reply is parsed into. A caller builds the query from a conversation ID
 * and an engagements input. Apollo writes those two values as variables through
 * serializeVariables, takes the text from document(), and turns the JSON reply into a Data2
 * through adapter(). Data2 wraps GetGarrotiaWorkspaceConversation, which wraps
 * OnGarrotiaWorkspaceConversation and then Engagements, following the nesting of the selection
 * set. Every class compares, hashes and prints by value over its fields, so parsed results and
 * query instances can be compared directly.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import unnamed.GarrotiaWorkspaceEngagementsInput
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.ConversationInputAdapter2
import unnamed.GenericExceptionFragment
import unnamed.GetGarrotiaWorkspaceConversationAdapter
import unnamed.PaginatedEngagementsFragment
import unnamed.UserInputExceptionFragment

/**
 * Both constructor values are non-null, matching the ID! and GarrotiaWorkspaceEngagementsInput!
 * declarations in the document. conversationId feeds the ID argument of
 * getGarrotiaWorkspaceConversation, and engementInput feeds the input argument of engagements. The
 * document declares them as $conversationId and $engementInput, and the adapter writes the
 * variables, so a rename on one side must be matched on the other.
 */
class GetConversationEngagementsQuery(
    val conversationId: String,
    val engementInput: GarrotiaWorkspaceEngagementsInput
) : Query<GetConversationEngagementsQuery.Data2> {

    /**
     * Returns a fixed operation identifier that does not depend on the variables, so all instances
     * share it.
     */
    override fun id(): String =
            "f0329ee9df62191f9f9d52f6b3da0ee20bfbd6e7a679ec552f3214adac45c587"

    /**
     * Root of the parsed response. It holds the one top-level field the document selects, typed
     * non-null, so a reply must carry getGarrotiaWorkspaceConversation for a Data2 to exist.
     */
    class Data2(
        val getGarrotiaWorkspaceConversation: GetGarrotiaWorkspaceConversation
    ) : Query.Data {
        /**
         * Equality rests only on getGarrotiaWorkspaceConversation, so two results are equal exactly
         * when their nested trees are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Data2 is a final class, so this check accepts only Data2 instances, and the smart
            // cast lets the next line read the other side's field.
            if (other !is GetConversationEngagementsQuery.Data2) return false
            if (getGarrotiaWorkspaceConversation != other.getGarrotiaWorkspaceConversation) return false
            return true
        }

        /**
         * Delegates to the only field, which keeps hashCode consistent with equals: equal Data2
         * values always share a hash.
         */
        override fun hashCode(): Int {
            return getGarrotiaWorkspaceConversation.hashCode()
        }

        override fun toString(): String {
            return "Data(getGarrotiaWorkspaceConversation=$getGarrotiaWorkspaceConversation)"
        }
    }

    /**
     * The top-level field can resolve to more than one type. __typename records which one came
     * back. onGarrotiaWorkspaceConversation is filled only when the type matches the "... on
     * GarrotiaWorkspaceConversation" selection. genericExceptionFragment is filled only for a
     * GenericException result. Either may be null, and both may be null together.
     */
    class GetGarrotiaWorkspaceConversation(
        val __typename: kotlin.String,
        val onGarrotiaWorkspaceConversation: OnGarrotiaWorkspaceConversation?,
        val genericExceptionFragment: GenericExceptionFragment?
    ) {
        /**
         * Compares __typename first, then both fragments. A null fragment equals only another
         * null, so two results with the same __typename and both fragments null are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetGarrotiaWorkspaceConversation) return false
            if (__typename != other.__typename) return false
            if (onGarrotiaWorkspaceConversation != other.onGarrotiaWorkspaceConversation) return false
            if (genericExceptionFragment != other.genericExceptionFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // Combines with the 31 multiplier and uses 0 for a null fragment. Example: if
            // __typename hashes to h and both fragments are null, the result is 31 * (31 * h + 0)
            // + 0 = 961 * h.
            result = 31 * result + (onGarrotiaWorkspaceConversation?.hashCode() ?: 0)
            result = 31 * result + (genericExceptionFragment?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "GetGarrotiaWorkspaceConversation(__typename=$__typename, onGarrotiaWorkspaceConversation=$onGarrotiaWorkspaceConversation, genericExceptionFragment=$genericExceptionFragment)"
        }
    }

    /**
     * Exists only when the conversation field resolved to GarrotiaWorkspaceConversation. Its
     * engagements field is non-null, so once this object exists the engagements selection has a
     * value.
     */
    class OnGarrotiaWorkspaceConversation(
        val engagements: Engagements
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnGarrotiaWorkspaceConversation) return false
            if (engagements != other.engagements) return false
            return true
        }

        /**
         * Hashes engagements alone, consistent with equals.
         */
        override fun hashCode(): Int {
            return engagements.hashCode()
        }

        override fun toString(): String {
            return "OnGarrotiaWorkspaceConversation(engagements=$engagements)"
        }
    }

    /**
     * Mirrors the engagements selection, where the two nullable fragments correspond to the
     * document's UserInputExceptionFragment and PaginatedEngagementsFragment spreads. Callers
     * check which one is non-null, or read __typename, to tell an input error from a page of
     * engagement items with its nextToken and currentToken.
     */
    class Engagements(
        val __typename: kotlin.String,
        val userInputExceptionFragment: UserInputExceptionFragment?,
        val paginatedEngagementsFragment: PaginatedEngagementsFragment?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Engagements) return false
            // __typename is compared first, so an error result and a page never compare equal even
            // when their fragment fields happen to match.
            if (__typename != other.__typename) return false
            if (userInputExceptionFragment != other.userInputExceptionFragment) return false
            if (paginatedEngagementsFragment != other.paginatedEngagementsFragment) return false
            return true
        }

        /**
         * Same 31-based scheme as GetGarrotiaWorkspaceConversation. Field order matters: swapping
         * the two fragment fields would change the hash.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // Example: with userInputExceptionFragment null and paginatedEngagementsFragment
            // hashing to p, the result is 31 * (31 * h + 0) + p = 961 * h + p. The same hash p
            // held in userInputExceptionFragment instead gives 961 * h + 31 * p.
            result = 31 * result + (userInputExceptionFragment?.hashCode() ?: 0)
            result = 31 * result + (paginatedEngagementsFragment?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Engagements(__typename=$__typename, userInputExceptionFragment=$userInputExceptionFragment, paginatedEngagementsFragment=$paginatedEngagementsFragment)"
        }
    }

    /**
     * Parsing of the response is delegated to GetGarrotiaWorkspaceConversationAdapter through
     * Adapters.d. The Data2 shape above must stay in step with what that adapter builds.
     */
    override fun adapter(): Adapter<Data2> =
        Adapters.obj(GetGarrotiaWorkspaceConversationAdapter)

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Hands variable writing to ConversationInputAdapter2, passing the whole query so the
        // adapter can read conversationId and engementInput. withDefaultValues is forwarded
        // unchanged.
        ConversationInputAdapter2.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Describes the response root as a field named data of the Query object type, matching the
     * query operation kind. A new CompiledField is built on each call.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * Returns the shared text from the companion object, so every instance carries the same
     * document and only the variables differ.
     */
    override fun document(): String = Document.query

    /**
     * Two queries are equal exactly when both variables are equal. The document and id are
     * constants and play no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetConversationEngagementsQuery) return false
        if (conversationId != other.conversationId) return false
        if (engementInput != other.engementInput) return false
        return true
    }

    /**
     * Matches equals by combining only the two variables. Example: if conversationId hashes to a
     * and engementInput to b, the result is 31 * a + b.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + engementInput.hashCode()
        return result
    }

    /**
     * Returns the same operation name as the one written after the query keyword in
     * Document.query, so the two must be kept in step.
     */
    override fun name(): String {
        return "GetConversationEngagements"
    }

    override fun toString(): String {
        return "GetConversationEngagementsQuery(conversationId=$conversationId, engementInput=$engementInput)"
    }

    /**
     * Named companion, so the text can be read as GetConversationEngagementsQuery.Document.query
     * without an instance.
     */
    companion object Document {
        /**
         * Each ${'$'} inserts a literal dollar sign, so the server receives $conversationId and
         * $engementInput as GraphQL variables rather than Kotlin templates. The string holds the
         * operation followed by every fragment it uses, directly or through other fragments,
         * separated by two spaces. GraphQL validation rejects a spread with no definition here and
         * a definition that nothing spreads, so fragments must be added or removed together with
         * their spreads. Aliases such as extractId: ID or word: W rename fields in the reply JSON.
         */
        val query: String
            get() = "query GetConversationEngagements(${'$'}conversationId: ID!, ${'$'}engementInput: GarrotiaWorkspaceEngagementsInput!) { getGarrotiaWorkspaceConversation(ID: ${'$'}conversationId) { __typename ... on GarrotiaWorkspaceConversation { engagements(input: ${'$'}engementInput) { __typename ...UserInputExceptionFragment ...PaginatedEngagementsFragment } } ...GenericExceptionFragment } }  fragment UserInputExceptionFragment on UserInputException { code message }  fragment ExternalNumberFragment on ExternalNumber { phoneNumber source }  fragment PhoneContactResolverFragment on PhoneContactResolver { entity { __typename ... on PhoneContact { fullName mainPhoneNumber secondaryPhoneNumbers avatarUrl emails note companyName extracts { extractId: ID sourceId sourceAppID externalLink externalID sourceAppLogo { png } sourceAppName } } ...ExternalNumberFragment } }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment PhoneTeammateResolverFragment on PhoneTeammateResolver { entity { __typename ... on PhoneTeammate { teammateId: ID avatarUrl email fullName extension } ...ResourceNotFoundExceptionFragment } }  fragment SystemEntityFragment on SystemEntity { type }  fragment EngagementAuthorFragment on EngagementAuthor { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment ...SystemEntityFragment }  fragment PhoneCallAssignedFragment on PhoneCallAssigned { at by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } }  fragment PhoneCallCallerFragment on PhoneCallCaller { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment }  fragment LineResolverFragment on LineResolver { entity { __typename ... on Line { lineId: ID activationState agentsCounter allowInboundRecordingActions allowOutboundRecordingActions capabilities companyID countryISOCode createdAt flowEditorEnabled inboundRecordingActivated isIVR isOpen language liveRecordingActivated mandatoryTaggingActivated mmsConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } whatsappConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } name newPurchasingFlowEnabled outboundRecordingActivated numberUUID phoneNumber provider providerName smsEnabled state verificationState } } }  fragment CallNoteFragment on PhoneCallNote { noteId: ID author { __typename ...PhoneTeammateResolverFragment } content createdAt }  fragment CallTagFragment on PhoneCallTag { tagId: ID name color }  fragment AgentSpeakerFragment on AgentSpeaker { channel agentID }  fragment ExternalSpeakerFragment on ExternalSpeaker { channel number }  fragment VoicemailTranscriptionFragment on VoicemailTranscription { fullText callUuid status content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment CallTranscriptionFragment on CallTranscription { status callUuid insights { summary { content { summary } } topics { content { topics } } sentiments { overall { type value } } } content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment TranscriptionResolverFragment on TranscriptionResolver { entity { __typename ...VoicemailTranscriptionFragment ...CallTranscriptionFragment } }  fragment PhoneCallTimelineResolverFragment on PhoneCallTimelineResolver { entity { lastSelectedBranch { digits } } }  fragment PhoneCallFragment on RegularPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl caller { __typename ...PhoneCallCallerFragment } callee { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment ConferencePhoneCallFragment on ConferencePhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl participants { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } caller { __typename ...PhoneCallCallerFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment MissedInboundPhoneCallFragment on MissedInboundPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedVoicemailUrl caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment TransferredPhoneCallFragment on TransferredPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl transferred { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } } caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment CallEngagementFragment on CallEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt call { entity { __typename ... on RegularPhoneCall { __typename ...PhoneCallFragment } ... on ConferencePhoneCall { __typename ...ConferencePhoneCallFragment } ... on MissedInboundPhoneCall { __typename ...MissedInboundPhoneCallFragment } ... on TransferredPhoneCall { __typename ...TransferredPhoneCallFragment } } } }  fragment BaseMessageFragment on BaseMessage { messageId: ID agentId channel createdAt direction externalConversationID hasUnsupportedContent mediaDetails { fileName url } status text undeliveredReason }  fragment WhatsappTemplateFragment on WhatsappTemplateMessage { __typename ...BaseMessageFragment templateDetails { components { __typename ... on TemplateHeaderTextComponent { text format headerTextExample { __typename ... on TemplateHeaderTextExample { headerText } } type } ... on TemplateHeaderMediaComponent { url format headerMediaExample { __typename ... on TemplateHeaderMediaExample { headerHandle } } } ... on TemplateBodyComponent { text bodyExample { __typename ... on TemplateBodyExample { bodyText } } } ... on TemplateFooterComponent { text } } } }  fragment MessageEngagementFragment on MessageEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt message { entity { __typename ... on SmsMmsMessage { __typename ...BaseMessageFragment } ... on WhatsappTextMessage { __typename ...BaseMessageFragment } ... on WhatsappMediaMessage { __typename ...BaseMessageFragment } ... on WhatsappTemplateMessage { __typename ...WhatsappTemplateFragment } ... on WhatsappButtonMessage { __typename ...BaseMessageFragment } ... on WhatsappContactsMessage { __typename ...BaseMessageFragment } ... on WhatsappLocationMessage { __typename ...BaseMessageFragment } ... on WhatsappUnsupportedMessage { __typename ...BaseMessageFragment } } } }  fragment ConversationClosedEngagementFragment on ConversationClosedEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt }  fragment ConversationReopenedEngagementFragment on ConversationReopenedEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt }  fragment UnassignEngagementFragment on UnassignEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt unassignedFrom { __typename ...PhoneTeammateResolverFragment } }  fragment AssignEngagementFragment on AssignEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt assignedTo { __typename ...PhoneTeammateResolverFragment } }  fragment BranchOutEngagementFragment on BranchOutEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt target { line { __typename ...LineResolverFragment } } newConversationID }  fragment BranchOutChildEngagementFragment on BranchOutChildEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt target { line { __typename ...LineResolverFragment } } parentConversationID }  fragment PaginatedEngagementsFragment on PaginatedEngagements { items { __typename ...CallEngagementFragment ...MessageEngagementFragment ...ConversationClosedEngagementFragment ...ConversationReopenedEngagementFragment ...UnassignEngagementFragment ...AssignEngagementFragment ...BranchOutEngagementFragment ...BranchOutChildEngagementFragment } pageInfo { nextToken currentToken } }  fragment GenericExceptionFragment on GenericException { code message }"
    }
}
