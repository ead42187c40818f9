/*
 * Defines the UpdatePrerecordedMessage mutation, which sends one UpdatePrerecordedMessageInput
 * object and receives either the updated message or a not-found error. The selection asks for
 * __typename and spreads two fragments, so the returned object's type decides which fragment's
 * fields arrive. UpdatePrerecordedMessage holds both fragments as nullable properties next to
 * __typename. The fragment text repeats the PrerecordedMessageFragment and
 * ResourceNotFoundExceptionFragment definitions used by CreatePrerecordedMessageMutation, so the
 * two strings must be edited together to keep the shared fragment classes consistent.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import unnamed.PrerecordedMessageFragment
import unnamed.ResourceNotFoundExceptionFragment
import unnamed.UpdatePrerecordedMessageAdapter
import unnamed.UpdatePrerecordedMessageInput
import unnamed.UpdatePrerecordedMessageWriter
import com.apollographql.apollo.api.obj

/**
 * The `UpdatePrerecordedMessage` mutation.
 */
data class UpdatePrerecordedMessageMutation(
    val input: UpdatePrerecordedMessageInput,
) : Mutation<UpdatePrerecordedMessageMutation.Data> {
    override fun adapter(): Adapter<Data> = UpdatePrerecordedMessageAdapter.obj()
    override fun id(): String = "132b1a6568e181bfe23feed7cbc2d4f17b5b301693cde491cc76a12fba472035"
    /**
     * Marks the response root as a field named data of type Mutation without listing selections;
     * the nested shape is parsed by adapter().
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun document(): String = Companion.document()
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Writes the input property as the $input variable, which document() declares non-null.
        UpdatePrerecordedMessageWriter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String = "UpdatePrerecordedMessage"

    /**
     * Response data holding the [updatePrerecordedMessage] field.
     */
    data class Data(
        val updatePrerecordedMessage: UpdatePrerecordedMessage,
    ) : Mutation.Data

    /**
     * Result of the update: either the message or a not-found error.
     */
    data class UpdatePrerecordedMessage(
        val __typename: String,
        val prerecordedMessageFragment: PrerecordedMessageFragment?,
        val resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment?,
    )

    companion object Companion {
        /**
         * The GraphQL document sent for this mutation.
         */
        fun document(): String =
            "mutation UpdatePrerecordedMessage(${'$'}input: UpdatePrerecordedMessageInput!) { updatePrerecordedMessage(input: ${'$'}input) { __typename ...PrerecordedMessageFragment ...ResourceNotFoundExceptionFragment } }  fragment PrerecordedMessageFragment on PrerecordedMessage { prerecordedMessageId: ID name durationInSeconds fileUrl isDefault }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }"
    }
}
