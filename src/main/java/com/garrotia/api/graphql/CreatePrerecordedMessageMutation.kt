/*
 * Sends the CreatePrerecordedMessage GraphQL mutation with one input object variable and decodes a
 * result that can be one of three types. document() asks for __typename plus three fragments, so
 * the server returns only the fields of whichever type applies. The CreatePrerecordedMessage class
 * mirrors this with one nullable property per fragment next to __typename. Apollo writes the input
 * through serializeVariables and reads the reply through adapter().
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter

import unnamed.CreatePrerecordedMessageDataAdapter
import unnamed.CreatePrerecordedMessageInput
import unnamed.InputAdapter4
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import unnamed.MaximumConfirmedPrerecordedMessagesReachedExceptionFragment
import com.apollographql.apollo.api.Operation
import unnamed.PrerecordedMessageFragment
import unnamed.ResourceNotFoundExceptionFragment
import com.apollographql.apollo.api.obj

/**
 * The `CreatePrerecordedMessage` mutation.
 */
data class CreatePrerecordedMessageMutation(
    val input: CreatePrerecordedMessageInput,
) : Mutation<CreatePrerecordedMessageMutation.Data> {
    override fun adapter(): Adapter<Data> = CreatePrerecordedMessageDataAdapter.obj()
    /**
     * Fixed operation identifier passed to Apollo with document(). Changing the document text
     * without changing this value leaves the two out of step.
     */
    override fun id(): String = "b1f3c091f4b04a30ba5db192d58746b13978f4c0c55110c2c04adfcb0a245fe0"
    /**
     * Marks the response root as a field named data of type Mutation, without listing selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun document(): String = Companion.document()
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Writes the input property as the single $input variable, which document() declares
        // non-null as CreatePrerecordedMessageInput!.
        InputAdapter4.toJson(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String = "CreatePrerecordedMessage"

    /**
     * Response data holding the [createPrerecordedMessage] field.
     */
    data class Data(
        val createPrerecordedMessage: CreatePrerecordedMessage,
    ) : Mutation.Data

    /**
     * Result of the creation: either the message or one of the error fragments.
     */
    data class CreatePrerecordedMessage(
        val __typename: String,
        val prerecordedMessageFragment: PrerecordedMessageFragment?,
        val maximumConfirmedPrerecordedMessagesReachedExceptionFragment: MaximumConfirmedPrerecordedMessagesReachedExceptionFragment?,
        val resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment?,
    )

    /**
     * In the fragment text, prerecordedMessageId: ID is a GraphQL alias, so the response carries
     * the ID field under the key prerecordedMessageId.
     */
    companion object Companion {
        /**
         * The GraphQL document sent for this mutation.
         */
        fun document(): String =
            "mutation CreatePrerecordedMessage(${'$'}input: CreatePrerecordedMessageInput!) { createPrerecordedMessage(input: ${'$'}input) { __typename ...PrerecordedMessageFragment ...MaximumConfirmedPrerecordedMessagesReachedExceptionFragment ...ResourceNotFoundExceptionFragment } }  fragment PrerecordedMessageFragment on PrerecordedMessage { prerecordedMessageId: ID name durationInSeconds fileUrl isDefault }  fragment MaximumConfirmedPrerecordedMessagesReachedExceptionFragment on MaximumConfirmedPrerecordedMessagesReachedException { code message }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }"
    }
}
