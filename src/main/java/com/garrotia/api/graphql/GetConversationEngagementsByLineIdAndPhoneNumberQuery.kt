/*
 * Defines an Apollo GraphQL query that looks up a conversation by line ID and phone number and
 * fetches one page of its engagements. The constructor holds the three operation variables, and
 * Apollo calls the Operation methods to get the operation name, identifier, query text, variable
 * writer and response adapter. The response is parsed into the nested Data classes. Each level
 * first records the server's __typename and then fills nullable properties for the type conditions
 * that apply. The query text in the companion object is the single source for document(), and the
 * adapters read the fields that text selects.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter

import unnamed.GarrotiaWorkspaceEngagementsInput
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GetConversationEngagementsByLineIdAndPhoneNumberAdapter
import unnamed.GenericExceptionFragment
import com.apollographql.apollo.api.json.JsonWriter
import unnamed.LineInputAdapter
import unnamed.PaginatedEngagementsFragment
import unnamed.UserInputExceptionFragment
import com.apollographql.apollo.api.obj

/**
 * Each property feeds the variable of the same name in the query text: lineID becomes $lineID
 * (ID!), phoneNumber becomes $phoneNumber (String!) and engementInput becomes $engementInput. All
 * three are declared non-null there, so the Kotlin types are non-null too. As a data class, two
 * queries with equal variables compare equal and share a hash code.
 */
data class GetConversationEngagementsByLineIdAndPhoneNumberQuery(
    val lineID: String,
    val phoneNumber: String,
    val engementInput: GarrotiaWorkspaceEngagementsInput
    ) : Query<GetConversationEngagementsByLineIdAndPhoneNumberQuery.Data> {

    /**
     * This must stay identical to the operation name written after "query" in getQueryDocument().
     * Apollo sends it as the operationName, and a mismatch would make the server reject the
     * request or run the wrong operation.
     */
    override fun name(): String = "GetConversationEngagementsByLineIdAndPhoneNumber"

    /**
     * This fixed identifier is what Apollo reports as the operation id, for example when persisted
     * queries send an id instead of the full text. It is a literal, so it does not follow edits to
     * the query text on its own.
     */
    override fun id(): String = "92b143abc4c18bbccef2b79f1a4cc90090f8f9889b29af1fee8762c5a4c6e1ac"

    /**
     * This describes the response root as a field named "data" of object type "Query". Apollo
     * starts from it when it walks the selections of a response, for instance when storing results
     * in a normalized cache.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * This delegates to the companion function, so the same text is also available without
     * building a query instance.
     */
    override fun document(): String = getQueryDocument()

    /**
     * obj() wraps the generated adapter so it reads and writes the response as a JSON object. The
     * adapter is expected to produce a Data matching the selections in getQueryDocument().
     */
    override fun adapter(): Adapter<Data> = GetConversationEngagementsByLineIdAndPhoneNumberAdapter.obj()

    /**
     * Apollo calls this while it builds the request body to write the variables object.
     * withDefaultValues is passed through unchanged, so this method adds no variable handling of
     * its own.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The whole query instance is handed to LineInputAdapter.write as the value to serialize,
        // together with the scalar adapters, so all writing of variables happens in that adapter.
        LineInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }


    /**
     * This is the top-level result. It has one non-null field, because the root field in the query
     * text is selected without any nullable wrapper on the Kotlin side, and failures come back as
     * exception types inside it.
     */
    data class Data(
        val garrotiaWorkspaceConversationByLineIdAndPhoneNumber: GarrotiaWorkspaceConversationByLineIdAndPhoneNumber
    ) : Query.Data

    /**
     * The field is a union or interface in the schema. Each nullable property corresponds to one
     * type condition in the document: the inline "on GarrotiaWorkspaceConversation" branch or the
     * GenericExceptionFragment spread. __typename records which concrete type the server returned.
     */
    data class GarrotiaWorkspaceConversationByLineIdAndPhoneNumber(
        val __typename: String,
        val onGarrotiaWorkspaceConversation: OnGarrotiaWorkspaceConversation?,
        val genericExceptionFragment: GenericExceptionFragment?
    )

    /**
     * This is filled only when the conversation lookup resolves to GarrotiaWorkspaceConversation.
     * Its engagements field is the only place $engementInput is used, so paging input has no
     * effect on the exception branch.
     */
    data class OnGarrotiaWorkspaceConversation(
        val engagements: Engagements
    )

    /**
     * This is a second result union, nested under the conversation branch. When the server answers
     * with __typename "UserInputException", userInputExceptionFragment carries its code and
     * message, and paginatedEngagementsFragment stays null. For a PaginatedEngagements result, the
     * fragment holds the items list and pageInfo with nextToken and currentToken.
     */
    data class Engagements(
        val __typename: String,
        val userInputExceptionFragment: UserInputExceptionFragment?,
        val paginatedEngagementsFragment: PaginatedEngagementsFragment?
    )

    /**
     * The companion lets the query text be read statically, without creating an instance with
     * variables.
     */
    companion object {
        /**
         * GraphQL requires every fragment spread to be defined in the same document, and servers
         * reject definitions that are never used. The text therefore lists each fragment reachable
         * from the operation, for example ExternalNumberFragment through
         * PhoneContactResolverFragment. Aliases such as extractId: ID or word: W rename fields in
         * the JSON the adapters read. \$ escapes Kotlin string templates. Any change to
         * selections, aliases or variables must be matched in the adapters, in name() and in the
         * constructor properties.
         */
        fun getQueryDocument(): String =
            "query GetConversationEngagementsByLineIdAndPhoneNumber(\$lineID: ID!, \$phoneNumber: String!, \$engementInput: GarrotiaWorkspaceEngagementsInput!) { garrotiaWorkspaceConversationByLineIdAndPhoneNumber(lineID: \$lineID, phoneNumber: \$phoneNumber) { __typename ... on GarrotiaWorkspaceConversation { engagements(input: \$engementInput) { __typename ...UserInputExceptionFragment ...PaginatedEngagementsFragment } } ...GenericExceptionFragment } }  fragment UserInputExceptionFragment on UserInputException { code message }  fragment ExternalNumberFragment on ExternalNumber { phoneNumber source }  fragment PhoneContactResolverFragment on PhoneContactResolver { entity { __typename ... on PhoneContact { fullName mainPhoneNumber secondaryPhoneNumbers avatarUrl emails note companyName extracts { extractId: ID sourceId sourceAppID externalLink externalID sourceAppLogo { png } sourceAppName } } ...ExternalNumberFragment } }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment PhoneTeammateResolverFragment on PhoneTeammateResolver { entity { __typename ... on PhoneTeammate { teammateId: ID avatarUrl email fullName extension } ...ResourceNotFoundExceptionFragment } }  fragment SystemEntityFragment on SystemEntity { type }  fragment EngagementAuthorFragment on EngagementAuthor { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment ...SystemEntityFragment }  fragment PhoneCallAssignedFragment on PhoneCallAssigned { at by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } }  fragment PhoneCallCallerFragment on PhoneCallCaller { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment }  fragment LineResolverFragment on LineResolver { entity { __typename ... on Line { lineId: ID activationState agentsCounter allowInboundRecordingActions allowOutboundRecordingActions capabilities companyID countryISOCode createdAt flowEditorEnabled inboundRecordingActivated isIVR isOpen language liveRecordingActivated mandatoryTaggingActivated mmsConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } whatsappConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } name newPurchasingFlowEnabled outboundRecordingActivated numberUUID phoneNumber provider providerName smsEnabled state verificationState } } }  fragment CallNoteFragment on PhoneCallNote { noteId: ID author { __typename ...PhoneTeammateResolverFragment } content createdAt }  fragment CallTagFragment on PhoneCallTag { tagId: ID name color }  fragment AgentSpeakerFragment on AgentSpeaker { channel agentID }  fragment ExternalSpeakerFragment on ExternalSpeaker { channel number }  fragment VoicemailTranscriptionFragment on VoicemailTranscription { fullText callUuid status content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment CallTranscriptionFragment on CallTranscription { status callUuid insights { summary { content { summary } } topics { content { topics } } sentiments { overall { type value } } } content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment TranscriptionResolverFragment on TranscriptionResolver { entity { __typename ...VoicemailTranscriptionFragment ...CallTranscriptionFragment } }  fragment PhoneCallTimelineResolverFragment on PhoneCallTimelineResolver { entity { lastSelectedBranch { digits } } }  fragment PhoneCallFragment on RegularPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl caller { __typename ...PhoneCallCallerFragment } callee { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment ConferencePhoneCallFragment on ConferencePhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl participants { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } caller { __typename ...PhoneCallCallerFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment MissedInboundPhoneCallFragment on MissedInboundPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedVoicemailUrl caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment TransferredPhoneCallFragment on TransferredPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl transferred { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } } caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment CallEngagementFragment on CallEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt call { entity { __typename ... on RegularPhoneCall { __typename ...PhoneCallFragment } ... on ConferencePhoneCall { __typename ...ConferencePhoneCallFragment } ... on MissedInboundPhoneCall { __typename ...MissedInboundPhoneCallFragment } ... on TransferredPhoneCall { __typename ...TransferredPhoneCallFragment } } } }  fragment BaseMessageFragment on BaseMessage { messageId: ID agentId channel createdAt direction externalConversationID hasUnsupportedContent mediaDetails { fileName url } status text undeliveredReason }  fragment WhatsappTemplateFragment on WhatsappTemplateMessage { __typename ...BaseMessageFragment templateDetails { components { __typename ... on TemplateHeaderTextComponent { text format headerTextExample { __typename ... on TemplateHeaderTextExample { headerText } } type } ... on TemplateHeaderMediaComponent { url format headerMediaExample { __typename ... on TemplateHeaderMediaExample { headerHandle } } } ... on TemplateBodyComponent { text bodyExample { __typename ... on TemplateBodyExample { bodyText } } } ... on TemplateFooterComponent { text } } } }  fragment MessageEngagementFragment on MessageEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt message { entity { __typename ... on SmsMmsMessage { __typename ...BaseMessageFragment } ... on WhatsappTextMessage { __typename ...BaseMessageFragment } ... on WhatsappMediaMessage { __typename ...BaseMessageFragment } ... on WhatsappTemplateMessage { __typename ...WhatsappTemplateFragment } ... on WhatsappButtonMessage { __typename ...BaseMessageFragment } ... on WhatsappContactsMessage { __typename ...BaseMessageFragment } ... on WhatsappLocationMessage { __typename ...BaseMessageFragment } ... on WhatsappUnsupportedMessage { __typename ...BaseMessageFragment } } } }  fragment ConversationClosedEngagementFragment on ConversationClosedEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt }  fragment ConversationReopenedEngagementFragment on ConversationReopenedEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt }  fragment UnassignEngagementFragment on UnassignEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt unassignedFrom { __typename ...PhoneTeammateResolverFragment } }  fragment AssignEngagementFragment on AssignEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt assignedTo { __typename ...PhoneTeammateResolverFragment } }  fragment BranchOutEngagementFragment on BranchOutEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt target { line { __typename ...LineResolverFragment } } newConversationID }  fragment BranchOutChildEngagementFragment on BranchOutChildEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt target { line { __typename ...LineResolverFragment } } parentConversationID }  fragment PaginatedEngagementsFragment on PaginatedEngagements { items { __typename ...CallEngagementFragment ...MessageEngagementFragment ...ConversationClosedEngagementFragment ...ConversationReopenedEngagementFragment ...UnassignEngagementFragment ...AssignEngagementFragment ...BranchOutEngagementFragment ...BranchOutChildEngagementFragment } pageInfo { nextToken currentToken } }  fragment GenericExceptionFragment on GenericException { code message }"
    }
}
