/*
 * Describes one GraphQL mutation that deletes a prerecorded message, bundling the query text, its
 * fixed id and the classes the response is read into. A client calls serializeVariables to write
 * the input as JSON variables and sends the operation. It then hands the reply to adapter() to
 * build Data. The result is polymorphic: __typename names the concrete type, and each typed field
 * matches one branch of the document.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.DeletePrerecordedMessageAdapter
import unnamed.DeletePrerecordedMessageInput
import unnamed.DeletePrerecordedMessageVariablesAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import unnamed.ResourceNotFoundExceptionFragment
import com.apollographql.apollo.api.obj

data class DeletePrerecordedMessageMutation(val input: DeletePrerecordedMessageInput) :
    Mutation<DeletePrerecordedMessageMutation.Data> {
  override fun adapter(): Adapter<Data> = DeletePrerecordedMessageAdapter.obj()

  /**
   * Constant string identifying this operation; it is returned as-is and is not computed here from
   * document().
   */
  override fun id(): String =
      "9b866b95be18f680f4e062f14a906f5606cf8bfbd9307641fecd4af6559dc2a2"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun document(): String = Companion.document()

  override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean
  ) {
    DeletePrerecordedMessageVariablesAdapter.serializeVariables(
        writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun name(): String = "DeletePrerecordedMessage"

  /**
   * Both typed fields are nullable because the document asks for ID only under ... on
   * DeletedPrerecordedMessage and spreads the fragment only for ResourceNotFoundException;
   * __typename tells which one applies.
   */
  data class DeletePrerecordedMessage(
      val __typename: String,
      val onDeletedPrerecordedMessage: OnDeletedPrerecordedMessage?,
      val resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment?
  )

  data class Data(val deletePrerecordedMessage: DeletePrerecordedMessage) :
      Mutation.Data

  data class OnDeletedPrerecordedMessage(val ID: String)

  companion object {
    fun document(): String =
        "mutation DeletePrerecordedMessage(\$input: DeletePrerecordedMessageInput!) { deletePrerecordedMessage(input: \$input) { __typename ... on DeletedPrerecordedMessage { ID } ...ResourceNotFoundExceptionFragment } }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }"
  }
}
