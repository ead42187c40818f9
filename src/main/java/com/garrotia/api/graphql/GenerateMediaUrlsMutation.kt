/*
 * Wraps the mutation that asks for presigned media URLs, carrying the input object, the query text
 * and the nested classes its response fills. serializeVariables writes the input through
 * InputAdapter, and adapter() reads the reply into Data. Unlike the prerecorded-message mutations,
 * the result has no __typename. Success and failure come back as two nullable fields,
 * presignedMediaUrlDetails and error, so callers check each one for null.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GenerateMediaUrlsAdapter
import unnamed.GenerateMessagingMediaUrlsInput
import unnamed.InputAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj

data class GenerateMediaUrlsMutation(val input: GenerateMessagingMediaUrlsInput) :
    Mutation<GenerateMediaUrlsMutation.Data> {
  override fun adapter(): Adapter<Data> = GenerateMediaUrlsAdapter.obj()

  override fun id(): String =
      "e4761e99ca12e3888ad195386a7e693061e440323aee010c85549053514e7190"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun document(): String = Companion.document()

  override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean
  ) {
    InputAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun name(): String = "GenerateMediaUrls"

  data class GenerateMessagingMediaUrls(
      val presignedMediaUrlDetails: List<PresignedMediaUrlDetail>?,
      val error: Error?
  )

  data class Error(val message: String, val type: String)

  /**
   * Holds the details for one presigned URL; expiry is typed as an Int, and fields is a list of
   * key/value pairs kept in the order the list arrives.
   */
  data class PresignedMediaUrlDetail(
      val url: String,
      val key: String,
      val fileName: String,
      val expiry: Int,
      val fields: List<Field>
  )

  /**
   * Property names match the document's fields { key value } selection.
   */
  data class Field(val key: String, val value: String)

  data class Data(val generateMessagingMediaUrls: GenerateMessagingMediaUrls) :
      Mutation.Data

  companion object {
    fun document(): String =
        "mutation GenerateMediaUrls(\$input: GenerateMessagingMediaUrlsInput!) { generateMessagingMediaUrls(input: \$input) { presignedMediaUrlDetails { url key fileName expiry fields { key value } } error { message type } } }"
  }
}
