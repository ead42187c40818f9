/*
 * Defines the GraphQL query that fetches a workspace's conversations, optionally filtered and
 * paged, together with the Kotlin model its response is read into. The query object carries two
 * optional variables. serializeVariables hands them to ListVariablesAdapter, the client sends the
 * text from document() under the name from name(), and the adapter from adapter() turns the JSON
 * reply into Data2. Data2 holds one GetGarrotiaWorkspaceConversations result whose __typename
 * tells which selection applies: a page of Item entries with PageInfo tokens, or one of three
 * exception fragments. Every class here holds only val fields and defines equality, hashing and
 * toString over all of them.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter

import unnamed.ConversationsFilters
import unnamed.ConversationsPageRequest
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GenericExceptionFragment
import unnamed.GetWorkspaceConversationsDataAdapter
import com.apollographql.apollo.api.json.JsonWriter
import unnamed.ListVariablesAdapter
import com.apollographql.apollo.api.Optional
import unnamed.ResourceNotFoundExceptionFragment
import unnamed.UserInputExceptionFragment
import unnamed.WorkspaceConversationWithUnreadFragment

/**
 * Both variables default to Optional.Absent, so a bare GetWorkspaceConversationsQuery() leaves
 * them out. Optional.Present(null) is a different value from Absent and compares unequal to it in
 * equals. The document declares $filters and $pageRequest without !, so the query stays valid with
 * either or both omitted.
 */
class GetWorkspaceConversationsQuery (
  val filters: Optional<ConversationsFilters?> = Optional.Absent,
  val pageRequest: Optional<ConversationsPageRequest?> = Optional.Absent
) : Query<GetWorkspaceConversationsQuery.Data2> {
  /**
   * Responses are parsed by GetWorkspaceConversationsDataAdapter wrapped in obj(). It
   * has to build the Data2 shape declared below, so any field change here needs a matching change
   * in that adapter.
   */
  override fun adapter(): Adapter<Data2> {
    return GetWorkspaceConversationsDataAdapter.obj()
  }

  /**
   * Variable writing is delegated rather than done inline. withDefaultValues is passed through
   * untouched, and the JSON keys the adapter emits have to match the variable names declared in
   * operationDocument, filters and pageRequest.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    ListVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Has to stay identical to the operation name inside operationDocument ("query
   * GetWorkspaceConversations"), since GraphQL selects the operation to run by this name.
   */
  override fun name(): String = "GetWorkspaceConversations"

  /**
   * The root is the data field typed as Query, so the reply is read from
   * data.getGarrotiaWorkspaceConversations, which is the shape Data2 models.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Returns the whole text, including every fragment it spreads, because GraphQL rejects a
   * document that references a fragment it does not define.
   */
  override fun document(): String = operationDocument

  /**
   * The id is the fixed OPERATION_ID and ignores the variables, so every instance reports the same
   * value whatever its filters or page.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Value equality over the two Optional wrappers. The is check means no other query type can
   * compare equal, even one with the same variables.
   */
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is GetWorkspaceConversationsQuery) return false
    if(filters != other.filters) return false
    if(pageRequest != other.pageRequest) return false
    return true
  }

  override fun hashCode(): Int {
    // Hash is filters.hashCode() * 31 + pageRequest.hashCode(). For example, hashes 2 and 5 give 2
    // * 31 + 5 = 67. Int overflow wraps, which does not matter for hashing. It uses exactly the
    // fields equals compares, so equal queries hash alike.
    var result:Int = filters.hashCode() * 31
    result = result + pageRequest.hashCode()
    return result
  }

  /**
   * Prints each Optional through its own toString, so the full filter and page contents appear
   * wherever this string is logged.
   */
  override fun toString(): String {
    var result:String = "GetWorkspaceConversationsQuery("
    result = result + "filters=" + filters + ", "
    result = result + "pageRequest=" + pageRequest + ")"
    return result
  }

  /**
   * Top-level response holder. Its single field is non-null, so a Data2 can only be built once the
   * root field has been read into a GetGarrotiaWorkspaceConversations.
   */
  class Data2(
    val getGarrotiaWorkspaceConversations: GetGarrotiaWorkspaceConversations
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is Data2) return false
      if(getGarrotiaWorkspaceConversations != other.getGarrotiaWorkspaceConversations) return false
      return true
    }

    override fun hashCode(): Int {
      var result:Int = getGarrotiaWorkspaceConversations.hashCode()
      return result
    }

    override fun toString(): String {
      var result:String = "Data("
      result = result + "getGarrotiaWorkspaceConversations=" + getGarrotiaWorkspaceConversations + ")"
      return result
    }
  }

  /**
   * Result of the root field. The document selects items and pageInfo only under "... on
   * PaginatedConversations", and spreads each exception fragment on its own type. Each nullable
   * property therefore belongs to a selection that applies only when __typename names a type it is
   * declared on, so readers test these properties for null instead of assuming a page.
   */
  class GetGarrotiaWorkspaceConversations(
    val __typename: String,
    val onPaginatedConversations: OnPaginatedConversations?,
    val resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment?,
    val genericExceptionFragment: GenericExceptionFragment?,
    val userInputExceptionFragment: UserInputExceptionFragment?,
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is GetGarrotiaWorkspaceConversations) return false
      if(__typename != other.__typename) return false
      if(onPaginatedConversations != other.onPaginatedConversations) return false
      if(resourceNotFoundExceptionFragment != other.resourceNotFoundExceptionFragment) return false
      if(genericExceptionFragment != other.genericExceptionFragment) return false
      if(userInputExceptionFragment != other.userInputExceptionFragment) return false
      return true
    }

    override fun hashCode(): Int {
      // Folds five fields with multiplier 31, and each null counts as 0. With a __typename hash of
      // 1, an onPaginatedConversations hash of 2 and the rest null: (1 * 31 + 2) * 31 * 31 * 31 =
      // 33 * 29791 = 983103.
      var result:Int = __typename.hashCode() * 31
      result = (result + (onPaginatedConversations?.hashCode() ?: 0)) * 31
      result = (result + (resourceNotFoundExceptionFragment?.hashCode() ?: 0)) * 31
      result = (result + (genericExceptionFragment?.hashCode() ?: 0)) * 31
      result = result + (userInputExceptionFragment?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      var result:String = "GetGarrotiaWorkspaceConversations("
      result = result + "__typename=" + __typename + ", "
      result = result + "onPaginatedConversations=" + onPaginatedConversations + ", "
      result = result + "resourceNotFoundExceptionFragment=" + resourceNotFoundExceptionFragment + ", "
      result = result + "genericExceptionFragment=" + genericExceptionFragment + ", "
      result = result + "userInputExceptionFragment=" + userInputExceptionFragment + ")"
      return result
    }
  }

  /**
   * Page branch of the result. Both fields are non-null once this branch exists, and items may be
   * empty. Lists compare element by element in order, so the same conversations in a different
   * order make two pages unequal.
   */
  class OnPaginatedConversations(
    val items: List<Item>,
    val pageInfo: PageInfo
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is OnPaginatedConversations) return false
      if(items != other.items) return false
      if(pageInfo != other.pageInfo) return false
      return true
    }

    override fun hashCode(): Int {
      // Same 31-based scheme: an items hash of 3 and a pageInfo hash of 4 give 3 * 31 + 4 = 97.
      var result:Int = items.hashCode() * 31
      result = result + pageInfo.hashCode()
      return result
    }

    override fun toString(): String {
      var result:String = "OnPaginatedConversations("
      result = result + "items=" + items + ", "
      result = result + "pageInfo=" + pageInfo + ")"
      return result
    }
  }

  /**
   * One conversation row. The fragment property is non-null, so every item carries the complete
   * WorkspaceConversationWithUnreadFragment selection, including unreadEngagements. __typename
   * comes from the items selection itself.
   */
  class Item(
    val __typename: String,
    val workspaceConversationWithUnreadFragment: WorkspaceConversationWithUnreadFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is Item) return false
      if(__typename != other.__typename) return false
      if(workspaceConversationWithUnreadFragment != other.workspaceConversationWithUnreadFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result:Int = __typename.hashCode() * 31
      result = result + workspaceConversationWithUnreadFragment.hashCode()
      return result
    }

    override fun toString(): String {
      var result:String = "Item("
      result = result + "__typename=" + __typename + ", "
      result = result + "workspaceConversationWithUnreadFragment=" + workspaceConversationWithUnreadFragment + ")"
      return result
    }
  }

  /**
   * Paging tokens exactly as the server returns them. Either may be null, and both are compared as
   * plain strings.
   */
  class PageInfo(
    val currentToken: String?,
    val nextToken: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is PageInfo) return false
      if(currentToken != other.currentToken) return false
      if(nextToken != other.nextToken) return false
      return true
    }

    override fun hashCode(): Int {
      // A null token hashes as 0, so a PageInfo with both tokens null hashes to 0 * 31 + 0 = 0.
      var result:Int = (currentToken?.hashCode() ?: 0) * 31
      result = result + (nextToken?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      var result:String = "PageInfo("
      result = result + "currentToken=" + currentToken + ", "
      result = result + "nextToken=" + nextToken + ")"
      return result
    }
  }

  /**
   * Shared by all instances. operationDocument is a getter that returns the same string literal on
   * every call, so nothing is rebuilt per query.
   */
  companion object {
    /**
     * Declared const, so Kotlin inlines the value at every use site of
     * GetWorkspaceConversationsQuery.OPERATION_ID.
     */
    const val OPERATION_ID:String = "44f72d30812c9d96ec41f19b97c0186caa3e7d1520621aa08b961abecdcd7fcc"

    // GraphQL document sent for this operation, including all referenced fragments
    val operationDocument:String
      get() = "query GetWorkspaceConversations(\$filters: GarrotiaWorkspaceConversationsFilters, \$pageRequest: GarrotiaWorkspaceConversationsPageRequest) { getGarrotiaWorkspaceConversations(filters: \$filters, pageRequest: \$pageRequest) { __typename ... on PaginatedConversations { items { __typename ...WorkspaceConversationWithUnreadFragment } pageInfo { currentToken nextToken } } ...ResourceNotFoundExceptionFragment ...GenericExceptionFragment ...UserInputExceptionFragment } }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment PhoneTeammateResolverFragment on PhoneTeammateResolver { entity { __typename ... on PhoneTeammate { teammateId: ID avatarUrl email fullName extension } ...ResourceNotFoundExceptionFragment } }  fragment ExternalNumberFragment on ExternalNumber { phoneNumber source }  fragment PhoneContactResolverFragment on PhoneContactResolver { entity { __typename ... on PhoneContact { fullName mainPhoneNumber secondaryPhoneNumbers avatarUrl emails note companyName extracts { extractId: ID sourceId sourceAppID externalLink externalID sourceAppLogo { png } sourceAppName } } ...ExternalNumberFragment } }  fragment SystemEntityFragment on SystemEntity { type }  fragment EngagementAuthorFragment on EngagementAuthor { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment ...SystemEntityFragment }  fragment BaseMessageFragment on BaseMessage { messageId: ID agentId channel createdAt direction externalConversationID hasUnsupportedContent mediaDetails { fileName url } status text undeliveredReason }  fragment WhatsappTemplateFragment on WhatsappTemplateMessage { __typename ...BaseMessageFragment templateDetails { components { __typename ... on TemplateHeaderTextComponent { text format headerTextExample { __typename ... on TemplateHeaderTextExample { headerText } } type } ... on TemplateHeaderMediaComponent { url format headerMediaExample { __typename ... on TemplateHeaderMediaExample { headerHandle } } } ... on TemplateBodyComponent { text bodyExample { __typename ... on TemplateBodyExample { bodyText } } } ... on TemplateFooterComponent { text } } } }  fragment MessageEngagementFragment on MessageEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt message { entity { __typename ... on SmsMmsMessage { __typename ...BaseMessageFragment } ... on WhatsappTextMessage { __typename ...BaseMessageFragment } ... on WhatsappMediaMessage { __typename ...BaseMessageFragment } ... on WhatsappTemplateMessage { __typename ...WhatsappTemplateFragment } ... on WhatsappButtonMessage { __typename ...BaseMessageFragment } ... on WhatsappContactsMessage { __typename ...BaseMessageFragment } ... on WhatsappLocationMessage { __typename ...BaseMessageFragment } ... on WhatsappUnsupportedMessage { __typename ...BaseMessageFragment } } } }  fragment PhoneCallAssignedFragment on PhoneCallAssigned { at by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } }  fragment PhoneCallCallerFragment on PhoneCallCaller { __typename ...PhoneContactResolverFragment ...PhoneTeammateResolverFragment }  fragment LineResolverFragment on LineResolver { entity { __typename ... on Line { lineId: ID activationState agentsCounter allowInboundRecordingActions allowOutboundRecordingActions capabilities companyID countryISOCode createdAt flowEditorEnabled inboundRecordingActivated isIVR isOpen language liveRecordingActivated mandatoryTaggingActivated mmsConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } whatsappConfiguration { maxNumberOfFiles mediaTypes { extension maxSize mimeType } totalSizeLimit } name newPurchasingFlowEnabled outboundRecordingActivated numberUUID phoneNumber provider providerName smsEnabled state verificationState } } }  fragment CallNoteFragment on PhoneCallNote { noteId: ID author { __typename ...PhoneTeammateResolverFragment } content createdAt }  fragment CallTagFragment on PhoneCallTag { tagId: ID name color }  fragment AgentSpeakerFragment on AgentSpeaker { channel agentID }  fragment ExternalSpeakerFragment on ExternalSpeaker { channel number }  fragment VoicemailTranscriptionFragment on VoicemailTranscription { fullText callUuid status content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment CallTranscriptionFragment on CallTranscription { status callUuid insights { summary { content { summary } } topics { content { topics } } sentiments { overall { type value } } } content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment TranscriptionResolverFragment on TranscriptionResolver { entity { __typename ...VoicemailTranscriptionFragment ...CallTranscriptionFragment } }  fragment PhoneCallTimelineResolverFragment on PhoneCallTimelineResolver { entity { lastSelectedBranch { digits } } }  fragment PhoneCallFragment on RegularPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl caller { __typename ...PhoneCallCallerFragment } callee { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment ConferencePhoneCallFragment on ConferencePhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl participants { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } caller { __typename ...PhoneCallCallerFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment MissedInboundPhoneCallFragment on MissedInboundPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedVoicemailUrl caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment TransferredPhoneCallFragment on TransferredPhoneCall { callId: ID archivedAt assigned { __typename ...PhoneCallAssignedFragment } callUuid createdAt direction duration proxiedRecordingUrl transferred { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment ...PhoneContactResolverFragment } } caller { __typename ...PhoneCallCallerFragment } line { __typename ...LineResolverFragment } notes { __typename ...CallNoteFragment } status tags { __typename ...CallTagFragment } internalTags { __typename ...CallTagFragment } transcription { __typename ...TranscriptionResolverFragment } timeline { __typename ...PhoneCallTimelineResolverFragment } type }  fragment CallEngagementFragment on CallEngagement { engagementId: ID author { __typename ...EngagementAuthorFragment } createdAt call { entity { __typename ... on RegularPhoneCall { __typename ...PhoneCallFragment } ... on ConferencePhoneCall { __typename ...ConferencePhoneCallFragment } ... on MissedInboundPhoneCall { __typename ...MissedInboundPhoneCallFragment } ... on TransferredPhoneCall { __typename ...TransferredPhoneCallFragment } } } }  fragment WorkspaceConversationFragment on GarrotiaWorkspaceConversation { conversationId: ID assigned { by { __typename ...PhoneTeammateResolverFragment } to { __typename ...PhoneTeammateResolverFragment } } engagementToDisplay { __typename ...MessageEngagementFragment ...CallEngagementFragment } lastMessageEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastSmsMmsEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } lastWhatsappEngagement { __typename ... on MessageEngagementResolver { entity { __typename ...MessageEngagementFragment } } } line { __typename ...LineResolverFragment } external { __typename ...PhoneContactResolverFragment } externalNumber { __typename ...ExternalNumberFragment } status lastTransitionAt createdAt updatedAt closedAt metadata { whatsapp { customerServiceWindowClosingTime } } }  fragment WorkspaceConversationWithUnreadFragment on GarrotiaWorkspaceConversation { __typename ...WorkspaceConversationFragment unreadEngagements }  fragment GenericExceptionFragment on GenericException { code message }  fragment UserInputExceptionFragment on UserInputException { code message }"
  }
}
