/*
 * Builds a query that fetches a page of voicemail and call transcriptions. All four variables
 * default to Optional.Absent, and GetCallTranscriptionsQueryWriter writes them from this instance.
 * The response holds a list of items plus pageInfo with a nullable nextToken. Each item keeps its
 * __typename and two nullable fragment views, VoicemailTranscriptionFragment and
 * CallTranscriptionFragment.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import unnamed.CallTranscriptionFragment
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GetCallTranscriptionsAdapter
import unnamed.GetCallTranscriptionsQueryWriter
import com.apollographql.apollo.api.Optional
import unnamed.VoicemailTranscriptionFragment

data class GetCallTranscriptionsQuery(
  val callUuids: Optional<List<String>?> = Optional.Absent,
  val token: Optional<String?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val newestFirst: Optional<Boolean?> = Optional.Absent
) : Query<GetCallTranscriptionsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean) {
    // All four Optional fields and withDefaultValues go to the writer as they are; the writer
    // decides how Absent values appear in the JSON.
    GetCallTranscriptionsQueryWriter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Adapters.obj(GetCallTranscriptionsAdapter)

  data class Data(
    val getTranscriptions: GetTranscriptions?
  ) : Query.Data

  data class GetTranscriptions(
    val items: List<Item>,
    val pageInfo: PageInfo
  )

  /**
   * The query text spreads each fragment on its own type, VoicemailTranscription or
   * CallTranscription. So an item of one of those types carries data for at most that fragment,
   * and both fields are nullable.
   */
  data class Item(
    val __typename: String,
    val voicemailTranscriptionFragment: VoicemailTranscriptionFragment?,
    val callTranscriptionFragment: CallTranscriptionFragment?
  )

  data class PageInfo(
    val nextToken: String?
  )

  companion object {
    /**
     * Word-timing entries are requested under the aliases word, start, end and confidence for the
     * server fields W, S, E and C. callUuids is typed [String], so both the list and its elements
     * may be null.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetCallTranscriptions(\$callUuids: [String], \$token: String, \$limit: Int, \$newestFirst: Boolean) { getTranscriptions(callUuids: \$callUuids, token: \$token, limit: \$limit, newestFirst: \$newestFirst) { items { __typename ...VoicemailTranscriptionFragment ...CallTranscriptionFragment } pageInfo { nextToken } } }  fragment AgentSpeakerFragment on AgentSpeaker { channel agentID }  fragment ExternalSpeakerFragment on ExternalSpeaker { channel number }  fragment VoicemailTranscriptionFragment on VoicemailTranscription { fullText callUuid status content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }  fragment CallTranscriptionFragment on CallTranscription { status callUuid insights { summary { content { summary } } topics { content { topics } } sentiments { overall { type value } } } content { utterances { channel rawText startTime endTime entries { word: W start: S end: E confidence: C } } speakers { __typename ...AgentSpeakerFragment ...ExternalSpeakerFragment } } }"

    const val OPERATION_ID: String =
      "f2087b55215e9e2a804c46ca89e1589e08ef1bda2f4763c7fab070ee3f052e2e"

    const val OPERATION_NAME: String = "GetCallTranscriptions"
  }
}
