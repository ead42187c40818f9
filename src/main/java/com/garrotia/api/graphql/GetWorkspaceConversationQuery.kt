package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import unnamed.GarrotiaWorkspaceConversationAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GenericExceptionFragment
import unnamed.IdInputAdapter
import com.apollographql.apollo.api.json.JsonWriter
import unnamed.WorkspaceConversationWithUnreadFragment
import unnamed.ResourceNotFoundExceptionFragment
import unnamed.UnauthorizedExceptionFragment
import unnamed.UserInputExceptionFragment

class GetWorkspaceConversationQuery(val conversationId: String) : Query<GetWorkspaceConversationQuery.Data2> {
   companion object QueryDocument {
      fun document(): String {
         // The $ is escaped so that Kotlin keeps "$ID" as literal text instead of reading it as a
         // string template. Every fragment spread used in the text has a matching fragment
         // definition, and every definition is spread somewhere. GraphQL rejects a document with
         // an undefined or an unused fragment, so a spread and its definition must be added or
         // removed together. Aliases such as "conversationId: ID" and "word: W" set the JSON keys
         // in the response, so the keys seen there differ from the schema field names. The
         // top-level field resolves to either a conversation or one of four exception types, and
         // __typename tells them apart.
         return "query GetWorkspaceConversation(\$ID: ID!) { getGarrotiaWorkspaceConversation(ID: \$ID) { __typename ...WorkspaceConversationWithUnreadFragment ...ResourceNotFoundExceptionFragment ...GenericExceptionFragment ...UserInputExceptionFragment ...UnauthorizedExceptionFragment } }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment PhoneTeammateResolverFragment on PhoneTeammateResolver { entity { __typename ... on PhoneTeammate { teammateId: ID avatarUrl email fullName extension } ...ResourceNotFoundExceptionFragment } }  fragment ExternalNumberFragment on ExternalNumber { phoneNumber source }  fragment PhoneContactResolverFragment on PhoneContactResolver { entity { __typename ... on PhoneContact { fullName mainPhoneNumber secondaryPhoneNumbers avatarUrl emails note companyName extracts { extractId: ID sourceId sourceAppID externalLink externalID sourceAppLogo { png } sourceAppName } } ...ExternalNumberFragment } }  fragment SystemEntityFragment on SystemEntity { type }  fragment EngagementAuthorFragment on EngagementAuthor { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment ...SystemEntityFragment }  fragment BaseMessageFragment on BaseMessage { messageId: ID agentId channel createdAt direction externalConversationID hasUnsupportedContent mediaDetails { fileName url } status text undeliveredReason }  fragment WhatsappTemplateFragment on WhatsappTemplateMessage { __typename ...BaseMessageFragment templateDetails { components { __typename ... on TemplateHeaderTextComponent { text format headerTextExample { __typename ... on TemplateHeaderTextExample { headerText } } type } ... on TemplateHeaderMediaComponent { url format headerMediaExample { __typename ... on TemplateHeaderMediaExample { headerHandle } } } ... on TemplateBodyComponent { text bodyExample { __typename ... on TemplateBodyExample { bodyText } } } ... on TemplateFooterComponent { text } } } }  fragment MessageEngagementFragment on MessageEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt message { entity { __typename ... on SmsMmsMessage { __typename ...BaseMessageFragment } ... on WhatsappTextMessage { __typename ...BaseMessageFragment } ... on WhatsappMediaMessage { __typename ...BaseMessageFragment } ... on WhatsappTemplateMessage { __typename ...WhatsappTemplateFragment } ... on WhatsappButtonMessage { __typename ...BaseMessageFragment } ... on WhatsappContactsMessage { __typename ...BaseMessageFragment } ... on WhatsappLocationMessage { __typename ...BaseMessageFragment } ... on WhatsappUnsupportedMessage { __typename ...BaseMessageFragment } } } }  fragment PhoneCallAssignedFragment on PhoneCallAssigned { at by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } }  fragment PhoneCallCallerFragment on PhoneCallCaller { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment }  fragment LineResolverFragment on LineResolver { entity { __typename ... on Line { lineId: ID activationState agentsCounter allowInboundRecordingActions allowOutboundRecordingActions capabilities companyID countryISOCode createdAt flowEditorEnabled inboundRecordingActivated isIVR isOpen language liveRecordingActivated mandatoryTaggingActivated mmsConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } whatsappConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } name newPurchasingFlowEnabled outboundRecordingActivated numberUUID phoneNumber provider providerName smsEnabled state verificationState } } }  fragment CallNoteFragment on PhoneCallNote { noteId: ID author { __typename ...PhoneTeammateResolverFragment } content createdAt }  fragment CallTagFragment on PhoneCallTag { tagId: ID name color }  fragment AgentSpeakerFragment on AgentSpeaker { channel agentID }  fragment ExternalSpeakerFragment on ExternalSpeaker { channel number }  fragment VoicemailTranscriptionFragment on VoicemailTranscription { fullText callUuid status content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment CallTranscriptionFragment on CallTranscription { status callUuid insights { summary { content { summary } } topics { content { topics } } sentiments { overall { type value } } } content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment TranscriptionResolverFragment on TranscriptionResolver { entity { __typename ...VoicemailTranscriptionFragment ...CallTranscriptionFragment } }  fragment PhoneCallTimelineResolverFragment on PhoneCallTimelineResolver { entity { lastSelectedBranch { digits } } }  fragment PhoneCallFragment on RegularPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl caller { __typename ...PhoneCallCallerFragment } callee { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment ConferencePhoneCallFragment on ConferencePhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl participants { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } caller { __typename ...PhoneCallCallerFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment MissedInboundPhoneCallFragment on MissedInboundPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedVoicemailUrl caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment TransferredPhoneCallFragment on TransferredPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl transferred { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } } caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment CallEngagementFragment on CallEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt call { entity { __typename ... on RegularPhoneCall { __typename ...PhoneCallFragment } ... on ConferencePhoneCall { __typename ...ConferencePhoneCallFragment } ... on MissedInboundPhoneCall { __typename ...MissedInboundPhoneCallFragment } ... on TransferredPhoneCall { __typename ...TransferredPhoneCallFragment } } } }  fragment WorkspaceConversationFragment on GarrotiaWorkspaceConversation { conversationId: ID assigned { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } } engagementToDisplay { __typename ...MessageEngagementFragment ...CallEngagementFragment } lastMessageEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastSmsMmsEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastWhatsappEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } line { __typename ...LineResolverFragment } external { __typename ...PhoneContactResolverFragment } externalNumber { __typename ...ExternalNumberFragment } status lastTransitionAt createdAt updatedAt closedAt metadata { whatsapp { customerServiceWindowClosingTime } } }  fragment WorkspaceConversationWithUnreadFragment on GarrotiaWorkspaceConversation { __typename ...WorkspaceConversationFragment unreadEngagements }  fragment GenericExceptionFragment on GenericException { code message }  fragment UserInputExceptionFragment on UserInputException { code message }  fragment UnauthorizedExceptionFragment on UnauthorizedException { code message reason }"
      }
   }

   override fun adapter(): Adapter<Data2> {
      return Adapters.obj(GarrotiaWorkspaceConversationAdapter)
   }

   override fun id(): String {
      // Paired with the text from document(). An edit to the query text should come with a
      // matching change here, or the two no longer describe the same operation.
      return "d17f1babbeec22cba3fefa8d5564cf3709cf02afdaf938ab8217f62cc28cb09b"
   }

   override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

   override fun document(): String {
      return QueryDocument.document()
   }

   override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
         withDefaultValues: Boolean) {
      // Writing the variables is handed to IdInputAdapter, which receives the whole query object.
      // conversationId is what fills the single $ID variable.
      IdInputAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
   }

   /**
    * Equality depends only on conversationId, so two queries for the same conversation compare
    * equal and can be used as the same map or set key.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      }
      if (other !is GetWorkspaceConversationQuery) {
         return false
      }
      if (conversationId != other.conversationId) {
         return false
      }
      return true
   }

   override fun hashCode(): Int {
      // Kept consistent with equals: it hashes the same single field.
      return conversationId.hashCode()
   }

   /**
    * Must stay identical to the operation name in document(), "GetWorkspaceConversation".
    */
   override fun name(): String = "GetWorkspaceConversation"

   override fun toString(): String {
      // Prints "ID=" after the GraphQL variable name rather than the Kotlin property name.
      return "GetWorkspaceConversationQuery(ID=${conversationId})"
   }

   /**
    * Result of the top-level field. typename is always present. Each nullable field holds one of
    * the fragments spread on the field. Normally only the fragments whose type condition matches
    * typename are filled, so a successful lookup has workspaceConversationWithUnreadFragment set
    * and the four exception fragments null. A missing conversation instead comes back as
    * resourceNotFoundExceptionFragment, not as a null field.
    */
   class GetGarrotiaWorkspaceConversation(
      val typename: String,
      val workspaceConversationWithUnreadFragment: WorkspaceConversationWithUnreadFragment?,
      val resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment?,
      val genericExceptionFragment: GenericExceptionFragment?,
      val userInputExceptionFragment: UserInputExceptionFragment?,
      val unauthorizedExceptionFragment: UnauthorizedExceptionFragment?,
   ) {
      /**
       * Compares typename first, then every fragment. Two results are equal only when the same
       * fragments are present and each pair is equal.
       */
      override fun equals(other: Any?): Boolean {
         if (this === other) {
            return true
         }
         if (other !is GetGarrotiaWorkspaceConversation) {
            return false
         }
         if (typename != other.typename) {
            return false
         }
         if (workspaceConversationWithUnreadFragment !=
               other.workspaceConversationWithUnreadFragment
         ) {
            return false
         }
         if (resourceNotFoundExceptionFragment != other.resourceNotFoundExceptionFragment) {
            return false
         }
         if (genericExceptionFragment != other.genericExceptionFragment) {
            return false
         }
         if (userInputExceptionFragment != other.userInputExceptionFragment) {
            return false
         }
         if (unauthorizedExceptionFragment != other.unauthorizedExceptionFragment) {
            return false
         }
         return true
      }

      override fun hashCode(): Int {
         // Standard 31-multiplier fold over the fields, with a null fragment counting as 0. For
         // example, when all five fragments are null the result is typename.hashCode() * 31^5
         // (28,629,151 times the typename hash, with Int overflow wrapping).
         var result = typename.hashCode()
         result = 31 * result + (workspaceConversationWithUnreadFragment?.hashCode() ?: 0)
         result = 31 * result + (resourceNotFoundExceptionFragment?.hashCode() ?: 0)
         result = 31 * result + (genericExceptionFragment?.hashCode() ?: 0)
         result = 31 * result + (userInputExceptionFragment?.hashCode() ?: 0)
         result = 31 * result + (unauthorizedExceptionFragment?.hashCode() ?: 0)
         return result
      }

      override fun toString(): String {
         return "GetGarrotiaWorkspaceConversation(__typename=${typename}, workspaceConversationWithUnreadFragment=${workspaceConversationWithUnreadFragment}, resourceNotFoundExceptionFragment=${resourceNotFoundExceptionFragment}, genericExceptionFragment=${genericExceptionFragment}, userInputExceptionFragment=${userInputExceptionFragment}, unauthorizedExceptionFragment=${unauthorizedExceptionFragment})"
      }
   }

   /**
    * Root of the response data. conversation is non-null, so an error result still arrives as one
    * of the exception fragments inside it.
    */
   class Data2(val conversation: GetGarrotiaWorkspaceConversation) : Query.Data {
      override fun equals(other: Any?): Boolean {
         if (this === other) {
            return true
         }
         if (other !is Data2) {
            return false
         }
         if (conversation != other.conversation) {
            return false
         }
         return true
      }

      override fun hashCode(): Int {
         return conversation.hashCode()
      }

      override fun toString(): String {
         // Uses the response key name "getGarrotiaWorkspaceConversation" and the label "Data", not
         // the Kotlin names.
         return "Data(getGarrotiaWorkspaceConversation=${conversation})"
      }
   }
}
