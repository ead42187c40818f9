/*
 * Builds the GraphQL query that fetches the call timeline for a single call SID. The instance
 * holds the callSid variable and hands the query text, name and id to the Apollo runtime. Variable
 * writing is delegated to CallSidAdapter, and the response is read through an adapter wrapping
 * CallTimelineAdapter. The result lands in Data, whose only field is nullable and otherwise pairs
 * __typename with CallTimelineFragment.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import unnamed.CallSidAdapter
import unnamed.CallTimelineAdapter
import unnamed.CallTimelineFragment
import com.apollographql.apollo.api.CustomScalarAdapters

data class GetCallTimelineQuery(
  val callSid: String
) : Query<GetCallTimelineQuery.Data> {
  override fun id(): String = OPERATION_ID

  /**
   * The root field is named "data" on type Query and is given no selections here, so reading the
   * nested fields rests entirely on the adapter returned below.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean) {
    // The whole query object and the withDefaultValues flag are passed through unchanged, so the
    // adapter reads callSid from this instance.
    CallSidAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Adapters.obj(CallTimelineAdapter)

  data class Data(
    val getCallTimelineByCallSidV2: GetCallTimelineByCallSidV2?
  ) : Query.Data

  data class GetCallTimelineByCallSidV2(
    val __typename: String,
    val callTimelineFragment: CallTimelineFragment
  )

  companion object {
    /**
     * The query text is rebuilt on each access. callSid is declared String!, so it is required.
     * GenericExceptionFragment is included because CallTimelineFragment spreads it, and only
     * IncomingCallIVRBranchSelectedEvent events are asked for fields beyond __typename.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getCallTimeline(\$callSid: String!) { getCallTimelineByCallSidV2(callSid: \$callSid) { __typename ...CallTimelineFragment } }  fragment GenericExceptionFragment on GenericException { code message }  fragment CallTimelineFragment on GetCallTimelineOutputV2 { __typename ... on GetTypedCallTimelineOutputV2 { events { __typename ... on IncomingCallIVRBranchSelectedEvent { branchName digits kind occurredAt } } } ...GenericExceptionFragment }"

    const val OPERATION_ID: String =
      "1c0f918cbc1b35596475b004d6a1d98193a68f4315ffe8cf712d535248dce037"

    const val OPERATION_NAME: String = "getCallTimeline"
  }
}
