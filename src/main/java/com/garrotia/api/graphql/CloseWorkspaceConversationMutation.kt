/*
 * Closes one workspace conversation by its ID and reads the closed conversation back in full. The
 * Apollo runtime writes the ID variable through serializeVariables, sends the operation named by
 * name() with document() or id(), and parses the reply with adapter() into
 * CloseWorkspaceConversationData. That object holds a single CloseGarrotiaWorkspaceConversation,
 * which keeps the reported __typename next to a WorkspaceConversationWithUnreadFragment carrying
 * the conversation, its engagements, line, contact and the unreadEngagements value. Every class
 * here overrides equals, hashCode and toString by hand, so instances compare by value and print
 * their nested contents.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import unnamed.CloseWorkspaceConversationDataAdapter
import unnamed.CloseWorkspaceConversationSerializer
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import unnamed.WorkspaceConversationWithUnreadFragment
import com.apollographql.apollo.api.obj

/**
 * ID is capitalised to match both the $ID variable and the ID argument of
 * closeGarrotiaWorkspaceConversation in the document.
 */
class CloseWorkspaceConversationMutation(
	val ID: String,
) : Mutation<CloseWorkspaceConversationMutation.CloseWorkspaceConversationData> {
	/**
	 * The data adapter is wrapped with obj(), so the reply's data member is read as one JSON
	 * object and turned into CloseWorkspaceConversationData; its shape has to follow the fields
	 * selected in DOCUMENT.
	 */
	override fun adapter(): Adapter<CloseWorkspaceConversationData> = CloseWorkspaceConversationDataAdapter.obj()

	/**
	 * Marks the response root as a field named data on the Mutation type, unlike the Query root
	 * used by read operations such as CheckVersionQuery.
	 */
	override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

	override fun document(): String = DOCUMENT.document

	/**
	 * This name has to match the operation name CloseWorkspaceConversation written in the document
	 * text, since both identify the same operation.
	 */
	override fun name(): String = "CloseWorkspaceConversation"

	/**
	 * Nothing here derives this identifier from DOCUMENT, so an edit to the operation text leaves
	 * this value untouched unless it is replaced by hand.
	 */
	override fun id(): String = "3115170482de4876f03f327a3057edef256b63b9be5371d10693850380415eaf"

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
		// Variables are written by CloseWorkspaceConversationSerializer from this instance; the
		// document declares $ID as ID!, so the ID property must always be supplied and travels as
		// a string.
		CloseWorkspaceConversationSerializer.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
	}

	/**
	 * Naming the companion DOCUMENT lets document() read DOCUMENT.document; the getter returns the
	 * same literal on every call.
	 */
	companion object DOCUMENT {
		/**
		 * One mutation followed by fragment definitions: the root spread of
		 * WorkspaceConversationWithUnreadFragment pulls in WorkspaceConversationFragment, which
		 * spreads the message, call, line, contact and teammate fragments down to leaves such as
		 * CallTagFragment. GraphQL rejects a document that spreads an undefined fragment or
		 * defines an unused one, so renaming or dropping a fragment means editing its definition
		 * and every spread together. Aliases such as messageId: ID or word: W become the response
		 * keys, and the __typename selections let abstract fields such as resolvers, speakers and
		 * template components report their concrete type.
		 */
		val document: String
			get() = "mutation CloseWorkspaceConversation(\$ID: ID!) { closeGarrotiaWorkspaceConversation(ID: \$ID) { __typename ...WorkspaceConversationWithUnreadFragment } }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment PhoneTeammateResolverFragment on PhoneTeammateResolver { entity { __typename ... on PhoneTeammate { teammateId: ID avatarUrl email fullName extension } ...ResourceNotFoundExceptionFragment } }  fragment ExternalNumberFragment on ExternalNumber { phoneNumber source }  fragment PhoneContactResolverFragment on PhoneContactResolver { entity { __typename ... on PhoneContact { fullName mainPhoneNumber secondaryPhoneNumbers avatarUrl emails note companyName extracts { extractId: ID sourceId sourceAppID externalLink externalID sourceAppLogo { png } sourceAppName } } ...ExternalNumberFragment } }  fragment SystemEntityFragment on SystemEntity { type }  fragment EngagementAuthorFragment on EngagementAuthor { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment ...SystemEntityFragment }  fragment BaseMessageFragment on BaseMessage { messageId: ID agentId channel createdAt direction externalConversationID hasUnsupportedContent mediaDetails { fileName url } status text undeliveredReason }  fragment WhatsappTemplateFragment on WhatsappTemplateMessage { __typename ...BaseMessageFragment templateDetails { components { __typename ... on TemplateHeaderTextComponent { text format headerTextExample { __typename ... on TemplateHeaderTextExample { headerText } } type } ... on TemplateHeaderMediaComponent { url format headerMediaExample { __typename ... on TemplateHeaderMediaExample { headerHandle } } } ... on TemplateBodyComponent { text bodyExample { __typename ... on TemplateBodyExample { bodyText } } } ... on TemplateFooterComponent { text } } } }  fragment MessageEngagementFragment on MessageEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt message { entity { __typename ... on SmsMmsMessage { __typename ...BaseMessageFragment } ... on WhatsappTextMessage { __typename ...BaseMessageFragment } ... on WhatsappMediaMessage { __typename ...BaseMessageFragment } ... on WhatsappTemplateMessage { __typename ...WhatsappTemplateFragment } ... on WhatsappButtonMessage { __typename ...BaseMessageFragment } ... on WhatsappContactsMessage { __typename ...BaseMessageFragment } ... on WhatsappLocationMessage { __typename ...BaseMessageFragment } ... on WhatsappUnsupportedMessage { __typename ...BaseMessageFragment } } } }  fragment PhoneCallAssignedFragment on PhoneCallAssigned { at by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } }  fragment PhoneCallCallerFragment on PhoneCallCaller { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment }  fragment LineResolverFragment on LineResolver { entity { __typename ... on Line { lineId: ID activationState agentsCounter allowInboundRecordingActions allowOutboundRecordingActions capabilities companyID countryISOCode createdAt flowEditorEnabled inboundRecordingActivated isIVR isOpen language liveRecordingActivated mandatoryTaggingActivated mmsConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } whatsappConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } name newPurchasingFlowEnabled outboundRecordingActivated numberUUID phoneNumber provider providerName smsEnabled state verificationState } } }  fragment CallNoteFragment on PhoneCallNote { noteId: ID author { __typename ...PhoneTeammateResolverFragment } content createdAt }  fragment CallTagFragment on PhoneCallTag { tagId: ID name color }  fragment AgentSpeakerFragment on AgentSpeaker { channel agentID }  fragment ExternalSpeakerFragment on ExternalSpeaker { channel number }  fragment VoicemailTranscriptionFragment on VoicemailTranscription { fullText callUuid status content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment CallTranscriptionFragment on CallTranscription { status callUuid insights { summary { content { summary } } topics { content { topics } } sentiments { overall { type value } } } content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment TranscriptionResolverFragment on TranscriptionResolver { entity { __typename ...VoicemailTranscriptionFragment ...CallTranscriptionFragment } }  fragment PhoneCallTimelineResolverFragment on PhoneCallTimelineResolver { entity { lastSelectedBranch { digits } } }  fragment PhoneCallFragment on RegularPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl caller { __typename ...PhoneCallCallerFragment } callee { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment ConferencePhoneCallFragment on ConferencePhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl participants { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } caller { __typename ...PhoneCallCallerFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment MissedInboundPhoneCallFragment on MissedInboundPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedVoicemailUrl caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment TransferredPhoneCallFragment on TransferredPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl transferred { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } } caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment CallEngagementFragment on CallEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt call { entity { __typename ... on RegularPhoneCall { __typename ...PhoneCallFragment } ... on ConferencePhoneCall { __typename ...ConferencePhoneCallFragment } ... on MissedInboundPhoneCall { __typename ...MissedInboundPhoneCallFragment } ... on TransferredPhoneCall { __typename ...TransferredPhoneCallFragment } } } }  fragment WorkspaceConversationFragment on GarrotiaWorkspaceConversation { conversationId: ID assigned { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } } engagementToDisplay { __typename ...MessageEngagementFragment ...CallEngagementFragment } lastMessageEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastSmsMmsEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastWhatsappEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } line { __typename ...LineResolverFragment } external { __typename ...PhoneContactResolverFragment } externalNumber { __typename ...ExternalNumberFragment } status lastTransitionAt createdAt updatedAt closedAt metadata { whatsapp { customerServiceWindowClosingTime } } }  fragment WorkspaceConversationWithUnreadFragment on GarrotiaWorkspaceConversation { __typename ...WorkspaceConversationFragment unreadEngagements }"
	}

	/**
	 * The reply to closeGarrotiaWorkspaceConversation is split into the __typename the server
	 * reports and the fragment data; __typename is non-null while the fragment may be null, so
	 * callers check the fragment before reading conversation fields.
	 */
	class CloseGarrotiaWorkspaceConversation(
		val __typename: String,
		val workspaceConversationWithUnreadFragment: WorkspaceConversationWithUnreadFragment?,
	) {
		/**
		 * Compares both fields in order and stops at the first difference; the fragment comparison
		 * goes through WorkspaceConversationWithUnreadFragment's own equals.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is CloseGarrotiaWorkspaceConversation) return false

			if (__typename != other.__typename) return false
			if (workspaceConversationWithUnreadFragment != other.workspaceConversationWithUnreadFragment) return false

			return true
		}

		/**
		 * Same 31-multiplier scheme as the other classes: with __typename hashing to t, a null
		 * fragment contributes 0 and gives 31 * t, while a present fragment with hash f gives 31 *
		 * t + f.
		 */
		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + (workspaceConversationWithUnreadFragment?.hashCode() ?: 0)
			return result
		}

		/**
		 * Prints the nested fragment through its own toString, so output for a full conversation
		 * can be long.
		 */
		override fun toString(): String = "CloseGarrotiaWorkspaceConversation(" + "__typename=" + __typename + ", workspaceConversationWithUnreadFragment=" + workspaceConversationWithUnreadFragment + ")"
	}

	/**
	 * This field is non-null, so a response whose closeGarrotiaWorkspaceConversation is null cannot
	 * be represented by this class.
	 */
	class CloseWorkspaceConversationData(
		val closeGarrotiaWorkspaceConversation: CloseGarrotiaWorkspaceConversation,
	) : Mutation.Data {
		/**
		 * The identity check skips comparing the large nested conversation graph when an instance
		 * is compared with itself.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is CloseWorkspaceConversationData) return false

			if (closeGarrotiaWorkspaceConversation != other.closeGarrotiaWorkspaceConversation) return false

			return true
		}

		/**
		 * No null fallback is needed because closeGarrotiaWorkspaceConversation is non-null, so
		 * the hash is exactly the nested object's hash.
		 */
		override fun hashCode(): Int = closeGarrotiaWorkspaceConversation.hashCode()

		/**
		 * The label is Data rather than the class name, matching the GraphQL data key, so
		 * searching logs for the class name will not find it.
		 */
		override fun toString(): String = "Data(" + "closeGarrotiaWorkspaceConversation=" + closeGarrotiaWorkspaceConversation + ")"
	}

	/**
	 * Equality rests on ID alone, the only input, so two close requests for the same conversation
	 * compare equal and share a hash code.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CloseWorkspaceConversationMutation) return false

		if (ID != other.ID) return false

		return true
	}

	/**
	 * The hash is the ID string's hash, consistent with equals comparing only ID.
	 */
	override fun hashCode(): Int = ID.hashCode()

	override fun toString(): String = "CloseWorkspaceConversationMutation(" + "ID=" + ID + ")"
}
