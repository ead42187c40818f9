/*
 * Represents the mutation that requests a URL for a prerecorded message, along with the query
 * string and the typed shape of its reply. The caller writes input through
 * GeneratePrerecordedMessageUrlVariablesAdapter, sends the operation, and parses the reply with
 * adapter() into Data. The reply is a union: __typename names the returned type. There is one
 * nullable field for the PrerecordedMessageUrl branch and another for the
 * MaximumConfirmedPrerecordedMessagesReachedException fragment.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GeneratePrerecordedMessageUrlAdapter
import unnamed.GeneratePrerecordedMessageUrlInput
import unnamed.GeneratePrerecordedMessageUrlVariablesAdapter
import com.apollographql.apollo.api.json.JsonWriter
import unnamed.MaximumConfirmedPrerecordedMessagesReachedExceptionFragment
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj

data class GeneratePrerecordedMessageUrlMutation(
    val input: GeneratePrerecordedMessageUrlInput
) : Mutation<GeneratePrerecordedMessageUrlMutation.Data> {
  override fun adapter(): Adapter<Data> = GeneratePrerecordedMessageUrlAdapter.obj()

  override fun id(): String =
      "4b6fccc24d6630af7077ca3fa37bd361db3e503d69f3fbeb801312d1bf1674a3"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun document(): String = Companion.document()

  override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean
  ) {
    GeneratePrerecordedMessageUrlVariablesAdapter.serializeVariables(
        writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun name(): String = "GeneratePrerecordedMessageUrl"

  /**
   * Nested inside this mutation, so it is a separate type from GenerateMediaUrlsMutation.Field
   * even though both have the same shape.
   */
  data class Field(val key: String, val value: String)

  data class OnPrerecordedMessageUrl(
      val url: String,
      val key: String,
      val expiry: Int,
      val fields: List<Field>
  )

  /**
   * Both typed fields are nullable since each is selected only under its own type condition; read
   * __typename to know which branch to look at.
   */
  data class GeneratePrerecordedMessageUrl(
      val __typename: String,
      val onPrerecordedMessageUrl: OnPrerecordedMessageUrl?,
      val maximumConfirmedPrerecordedMessagesReachedExceptionFragment:
          MaximumConfirmedPrerecordedMessagesReachedExceptionFragment?
  )

  data class Data(val generatePrerecordedMessageUrl: GeneratePrerecordedMessageUrl) :
      Mutation.Data

  companion object {
    /**
     * The fragment definition follows the operation in the same string because the operation
     * spreads it by name.
     */
    fun document(): String =
        "mutation GeneratePrerecordedMessageUrl(\$input: GeneratePrerecordedMessageUrlInput!) { generatePrerecordedMessageUrl(input: \$input) { __typename ... on PrerecordedMessageUrl { url key expiry fields { key value } } ...MaximumConfirmedPrerecordedMessagesReachedExceptionFragment } }  fragment MaximumConfirmedPrerecordedMessagesReachedExceptionFragment on MaximumConfirmedPrerecordedMessagesReachedException { code message }"
  }
}
