package com.garrotia.api.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import unnamed.CY
import unnamed.LinkTagsAdapter
import unnamed.LinkTagsToCallInput
import unnamed.MJ1
import unnamed.S61
import unnamed.VariablesSerializer
import unnamed.W2
import unnamed.X2

/**
 * The whole input object is sent as the single non-null $input variable that the document
 * declares.
 */
data class UpdateCallTagsMutation(
  val input: LinkTagsToCallInput,
) : Mutation<UpdateCallTagsMutation.Data> {
  // Adapter for the response data
  override fun a(): W2<Data> = X2.d(LinkTagsAdapter)

  // Operation id
  override fun b(): String = "515500cbbf896e1fd6b7771cdc9cb22c68581eb9f7996294314ef92e24d50bc3"

  // GraphQL document
  override fun c(): String =
    UpdateCallTagsMutation.document()

  // Writes the variables
  override fun d(
    writer: S61,
    customScalarAdapters: CY,
    withDefaultValues: Boolean,
  ) = VariablesSerializer.serialize(writer, this, customScalarAdapters, withDefaultValues)

  override fun name(): String = "UpdateCallTags"

  companion object {
    fun document(): String = "mutation UpdateCallTags(\$input: LinkTagsToCallInput!) { linkTagsToCall(input: \$input) { id } }"
  }

  /**
   * The list is nullable, and each entry carries only the id that the document selects.
   */
  data class Data(
    val linkTagsToCall: List<LinkTagsToCall>?,
  ) : Mutation.Data

  data class LinkTagsToCall(
    val id: String,
  )
}
