/*
 * Builds an Apollo mutation that links tags to one call from a LinkTagsToCallInput and reads back
 * only the id of each item returned.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import unnamed.LinkTagsAdapter
import unnamed.LinkTagsToCallInput
import unnamed.VariablesSerializer

data class UpdateCallTagsMutation(
  val input: LinkTagsToCallInput,
) : Mutation<UpdateCallTagsMutation.Data> {
  // Adapter for the response data
  override fun adapter(): Adapter<Data> = LinkTagsAdapter.obj()

  // Operation id
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
  override fun id(): String = "515500cbbf896e1fd6b7771cdc9cb22c68581eb9f7996294314ef92e24d50bc3"

  // GraphQL document
  override fun document(): String =
    UpdateCallTagsMutation.document()

  // Writes the variables
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = VariablesSerializer.serialize(writer, this, customScalarAdapters, withDefaultValues)

  override fun name(): String = "UpdateCallTags"

  companion object {
    /**
     * The whole input object travels as the single $input variable of type LinkTagsToCallInput!,
     * so its fields are written by VariablesSerializer rather than listed in this text. The
     * selection asks for id alone.
     */
    fun document(): String = "mutation UpdateCallTags(\$input: LinkTagsToCallInput!) { linkTagsToCall(input: \$input) { id } }"
  }

  /**
   * Both the list and each of its entries may be null, so callers must handle a missing list, null
   * items and an empty list. Only non-null items carry a non-null id.
   */
  data class Data(
    val linkTagsToCall: List<LinkTagsToCall?>?,
  ) : Mutation.Data

  data class LinkTagsToCall(
    val id: String,
  )
}
