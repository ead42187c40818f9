/*
 * Builds the query that looks up one workspace conversation by line ID and phone number, and lets
 * Apollo run it. The caller creates an instance with both values. Apollo then takes the text from
 * document(), writes the two variables through serializeVariables, and parses the reply's data
 * object into Data with the adapter from adapter(). The result is one wrapper whose __typename
 * tells whether the server sent the conversation with its unread count or one of four exception
 * types. Only the matching fragment property carries data. The query text embeds a deep fragment
 * tree covering messages, calls, lines, contacts and transcriptions.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import unnamed.ChannelInputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GenericExceptionFragment
import unnamed.GetWorkspaceConversationDataAdapter
import com.apollographql.apollo.api.json.JsonWriter
import unnamed.WorkspaceConversationWithUnreadFragment
import unnamed.UnauthorizedExceptionFragment
import unnamed.UnprocessableResourceExceptionFragment
import unnamed.UserInputExceptionFragment

/**
 * Both variables are required, since the document declares $lineID: ID! and $phoneNumber: String!.
 * As a data class, two instances are equal only when both lineID and phoneNumber match.
 */
data class GetWorkspaceConversationByLineIdAndPhoneNumberQuery(val lineID: String,val phoneNumber: String) : Query<GetWorkspaceConversationByLineIdAndPhoneNumberQuery.Data > {

    /**
     * Delegates to the companion so the long query text is kept in one place and the instance and
     * static calls return the same string.
     */
    override fun document(): String { return GetWorkspaceConversationCompanion.document() }

    /**
     * Operation name that matches the name declared at the start of the query text.
     */
    override fun name(): String { return "GetWorkspaceConversationByLineIdAndPhoneNumber" }

    /**
     * Builds a new field on each call with only the name "data" and the type "Query", with no
     * arguments or sub-selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * Fixed identifier for this operation that does not depend on lineID or phoneNumber. It stays
     * the same when the document text is edited, so it has to be kept in step by hand.
     */
    override fun id(): String = "11f80a34d78c25925ffd715ae4519a1c401f9eff7680407923bb8b91daed4d34"

    /**
     * Apollo calls this when it builds the request body, passing the withDefaultValues flag
     * through unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean )  {
        // Passes this instance to ChannelInputAdapter, which has access to both lineID and
        // phoneNumber for the variables object.
        ChannelInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }


    /**
     * Wraps GetWorkspaceConversationDataAdapter with Adapters.obj. Apollo parses the response
     * through this adapter and not from the document text, so any field added to or removed from
     * the query must also be handled by that adapter and the fragment classes.
     */
    override fun adapter(): Adapter<GetWorkspaceConversationByLineIdAndPhoneNumberQuery.Data> { return Adapters.obj(GetWorkspaceConversationDataAdapter) }
    /**
     * Keeps the document text static so it can be read without an instance, for example
     * GetWorkspaceConversationCompanion.document().
     */
    companion object GetWorkspaceConversationCompanion  {
        /**
         * The text first gives the root selection, then defines every fragment that the five root
         * spreads reach, directly or through nesting. GraphQL rejects a document that uses a
         * fragment without defining it. For example, WorkspaceConversationWithUnreadFragment
         * spreads WorkspaceConversationFragment, which reaches CallEngagementFragment, then
         * PhoneCallFragment, then LineResolverFragment. ResourceNotFoundExceptionFragment appears
         * only because PhoneTeammateResolverFragment spreads it.
         */
        fun document(): String {
            // Aliases rename fields in the JSON reply. ID comes back as conversationId, messageId,
            // callId and similar keys, and W, S, E and C come back as word, start, end and
            // confidence. The unprocessable exception's resource field arrives as
            // unprocessableResource, while the not-found fragment keeps resource. The
            // last-engagement fields select entity only in the MessageEngagementResolver branch,
            // so any other type yields just __typename there.
            return "query GetWorkspaceConversationByLineIdAndPhoneNumber(\$lineID: ID!, \$phoneNumber: String!) { garrotiaWorkspaceConversationByLineIdAndPhoneNumber(lineID: \$lineID, phoneNumber: \$phoneNumber) { __typename ...WorkspaceConversationWithUnreadFragment ...UnprocessableResourceExceptionFragment ...GenericExceptionFragment ...UserInputExceptionFragment ...UnauthorizedExceptionFragment } }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment PhoneTeammateResolverFragment on PhoneTeammateResolver { entity { __typename ... on PhoneTeammate { teammateId: ID avatarUrl email fullName extension } ...ResourceNotFoundExceptionFragment } }  fragment ExternalNumberFragment on ExternalNumber { phoneNumber source }  fragment PhoneContactResolverFragment on PhoneContactResolver { entity { __typename ... on PhoneContact { fullName mainPhoneNumber secondaryPhoneNumbers avatarUrl emails note companyName extracts { extractId: ID sourceId sourceAppID externalLink externalID sourceAppLogo { png } sourceAppName } } ...ExternalNumberFragment } }  fragment SystemEntityFragment on SystemEntity { type }  fragment EngagementAuthorFragment on EngagementAuthor { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment ...SystemEntityFragment }  fragment BaseMessageFragment on BaseMessage { messageId: ID agentId channel createdAt direction externalConversationID hasUnsupportedContent mediaDetails { fileName url } status text undeliveredReason }  fragment WhatsappTemplateFragment on WhatsappTemplateMessage { __typename ...BaseMessageFragment templateDetails { components { __typename ... on TemplateHeaderTextComponent { text format headerTextExample { __typename ... on TemplateHeaderTextExample { headerText } } type } ... on TemplateHeaderMediaComponent { url format headerMediaExample { __typename ... on TemplateHeaderMediaExample { headerHandle } } } ... on TemplateBodyComponent { text bodyExample { __typename ... on TemplateBodyExample { bodyText } } } ... on TemplateFooterComponent { text } } } }  fragment MessageEngagementFragment on MessageEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt message { entity { __typename ... on SmsMmsMessage { __typename ...BaseMessageFragment } ... on WhatsappTextMessage { __typename ...BaseMessageFragment } ... on WhatsappMediaMessage { __typename ...BaseMessageFragment } ... on WhatsappTemplateMessage { __typename ...WhatsappTemplateFragment } ... on WhatsappButtonMessage { __typename ...BaseMessageFragment } ... on WhatsappContactsMessage { __typename ...BaseMessageFragment } ... on WhatsappLocationMessage { __typename ...BaseMessageFragment } ... on WhatsappUnsupportedMessage { __typename ...BaseMessageFragment } } } }  fragment PhoneCallAssignedFragment on PhoneCallAssigned { at by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } }  fragment PhoneCallCallerFragment on PhoneCallCaller { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment }  fragment LineResolverFragment on LineResolver { entity { __typename ... on Line { lineId: ID activationState agentsCounter allowInboundRecordingActions allowOutboundRecordingActions capabilities companyID countryISOCode createdAt flowEditorEnabled inboundRecordingActivated isIVR isOpen language liveRecordingActivated mandatoryTaggingActivated mmsConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } whatsappConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } name newPurchasingFlowEnabled outboundRecordingActivated numberUUID phoneNumber provider providerName smsEnabled state verificationState } } }  fragment CallNoteFragment on PhoneCallNote { noteId: ID author { __typename ...PhoneTeammateResolverFragment } content createdAt }  fragment CallTagFragment on PhoneCallTag { tagId: ID name color }  fragment AgentSpeakerFragment on AgentSpeaker { channel agentID }  fragment ExternalSpeakerFragment on ExternalSpeaker { channel number }  fragment VoicemailTranscriptionFragment on VoicemailTranscription { fullText callUuid status content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment CallTranscriptionFragment on CallTranscription { status callUuid insights { summary { content { summary } } topics { content { topics } } sentiments { overall { type value } } } content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment TranscriptionResolverFragment on TranscriptionResolver { entity { __typename ...VoicemailTranscriptionFragment ...CallTranscriptionFragment } }  fragment PhoneCallTimelineResolverFragment on PhoneCallTimelineResolver { entity { lastSelectedBranch { digits } } }  fragment PhoneCallFragment on RegularPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl caller { __typename ...PhoneCallCallerFragment } callee { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment ConferencePhoneCallFragment on ConferencePhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl participants { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } caller { __typename ...PhoneCallCallerFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment MissedInboundPhoneCallFragment on MissedInboundPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedVoicemailUrl caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment TransferredPhoneCallFragment on TransferredPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl transferred { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } } caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment CallEngagementFragment on CallEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt call { entity { __typename ... on RegularPhoneCall { __typename ...PhoneCallFragment } ... on ConferencePhoneCall { __typename ...ConferencePhoneCallFragment } ... on MissedInboundPhoneCall { __typename ...MissedInboundPhoneCallFragment } ... on TransferredPhoneCall { __typename ...TransferredPhoneCallFragment } } } }  fragment WorkspaceConversationFragment on GarrotiaWorkspaceConversation { conversationId: ID assigned { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } } engagementToDisplay { __typename ...MessageEngagementFragment ...CallEngagementFragment } lastMessageEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastSmsMmsEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastWhatsappEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } line { __typename ...LineResolverFragment } external { __typename ...PhoneContactResolverFragment } externalNumber { __typename ...ExternalNumberFragment } status lastTransitionAt createdAt updatedAt closedAt metadata { whatsapp { customerServiceWindowClosingTime } } }  fragment WorkspaceConversationWithUnreadFragment on GarrotiaWorkspaceConversation { __typename ...WorkspaceConversationFragment unreadEngagements }  fragment UnprocessableResourceExceptionFragment on UnprocessableResourceException { code message unprocessableResource: resource }  fragment GenericExceptionFragment on GenericException { code message }  fragment UserInputExceptionFragment on UserInputException { code message }  fragment UnauthorizedExceptionFragment on UnauthorizedException { code message reason }"
        }
    }

    /**
     * The root field is non-nullable. A conversation and an exception both arrive as this single
     * wrapper, and they are told apart by __typename rather than by a null root.
     */
    data class Data(
        val garrotiaWorkspaceConversationByLineIdAndPhoneNumber: GarrotiaWorkspaceConversationByLineIdAndPhoneNumber,
        ) : Query.Data {

    }
    /**
     * One nullable property per fragment spread in the root selection, in the same order. A
     * fragment's fields apply only when the returned type matches its type condition, so
     * __typename tells which of these can hold data. For example, an UnauthorizedException result
     * fills only the unauthorized fragment. The workspace conversation fragment is typed as
     * WorkspaceConversationWithUnreadFragment and the user input fragment as UserInputExceptionFragment, not as classes named
     * after the fragments.
     */
    data class GarrotiaWorkspaceConversationByLineIdAndPhoneNumber(
        val __typename: String,
        val workspaceConversationWithUnreadFragment: WorkspaceConversationWithUnreadFragment?,
        val unprocessableResourceExceptionFragment: UnprocessableResourceExceptionFragment?,
        val genericExceptionFragment: GenericExceptionFragment?,
        val userInputExceptionFragment: UserInputExceptionFragment?,
        val unauthorizedExceptionFragment: UnauthorizedExceptionFragment?,
    ) {

    }
}
