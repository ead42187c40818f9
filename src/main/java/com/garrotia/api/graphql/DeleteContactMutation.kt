/*
 * Defines the DeleteContact mutation, which sends one phone number input and gets back only a
 * success flag. The Kotlin type PhoneNumberInput is written into the $input variable that
 * document() declares as MutationDeleteContactInput!, so the writer has to produce JSON matching
 * that server input type. The result has no __typename or error fragments, so the response shape
 * is a single Boolean.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.DeleteContactMutationAdapter
import unnamed.InputObjectWriter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import unnamed.PhoneNumberInput
import com.apollographql.apollo.api.obj

/**
 * The `DeleteContact` mutation.
 */
data class DeleteContactMutation(
    val input: PhoneNumberInput,
) : Mutation<DeleteContactMutation.Data> {
    /**
     * Reads the deleteContact object and its success field into Data.
     */
    override fun adapter(): Adapter<Data> = DeleteContactMutationAdapter.obj()
    override fun id(): String = "03f19b47906d932ede55e0817d1591328257afd79bfce7982e8f805b67a58a5c"
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun document(): String = Companion.document()
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Serializes the input property as the $input variable.
        InputObjectWriter.writeInput(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String = "DeleteContact"

    /**
     * Response data holding the [deleteContact] field.
     */
    data class Data(
        val deleteContact: DeleteContact,
    ) : Mutation.Data

    /**
     * Whether the contact was deleted.
     */
    data class DeleteContact(
        val success: Boolean,
    )

    companion object Companion {
        /**
         * The GraphQL document sent for this mutation.
         */
        fun document(): String =
            "mutation DeleteContact(${'$'}input: MutationDeleteContactInput!) { deleteContact(input: ${'$'}input) { success } }"
    }
}
