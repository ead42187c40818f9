/*
 * Defines the UpdateUser mutation, whose operation name differs from the field it calls.
 * document() names the operation UpdateUser but invokes updateAgent with an UpdateAgentInput!
 * variable and selects only ID. Data.updateAgent is nullable, so a null result for that field is a
 * valid response and callers must handle it.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import unnamed.UpdateAgentInput
import unnamed.UpdateUserDataAdapter
import unnamed.UpdateUserWriter
import com.apollographql.apollo.api.obj

/**
 * The `UpdateUser` mutation.
 */
data class UpdateUserMutation(
    val input: UpdateAgentInput,
) : Mutation<UpdateUserMutation.Data> {
    /**
     * Decodes updateAgent, which may be null, and its ID into Data.
     */
    override fun adapter(): Adapter<Data> = UpdateUserDataAdapter.obj()
    /**
     * Fixed operation identifier given to Apollo with document(); keep it in step with the
     * document text.
     */
    override fun id(): String = "ac5432903951148755dc3fdf8fd27764fd4ef00d2052dd025f7ab4798ef7052a"
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun document(): String = Companion.document()
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Writes the input property as the single $input variable.
        UpdateUserWriter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String = "UpdateUser"

    /**
     * Response data holding the [updateAgent] field.
     */
    data class Data(
        val updateAgent: UpdateAgent?,
    ) : Mutation.Data

    /**
     * The updated agent.
     */
    data class UpdateAgent(
        val ID: String,
    )

    companion object Companion {
        /**
         * The GraphQL document sent for this mutation.
         */
        fun document(): String =
            "mutation UpdateUser(${'$'}input: UpdateAgentInput!) { updateAgent(input: ${'$'}input) { ID } }"
    }
}
