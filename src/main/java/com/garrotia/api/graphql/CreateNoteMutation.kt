/*
 * Describes the createNote GraphQL mutation to Apollo: callId and content become the operation's
 * variables, document() supplies the text that requests the new note through NoteBaseFragment, and
 * adapter() turns the JSON reply into Data. Apollo reads name(), id(), document() and rootField()
 * when it builds the request. It then calls serializeVariables to write the variables and hands
 * the reply to the adapter.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter

import unnamed.CreateNoteDataAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import unnamed.NoteBaseFragment
import com.apollographql.apollo.api.Operation
import unnamed.SendMessageInputAdapter
import com.apollographql.apollo.api.obj

/**
 * The `createNote` mutation.
 */
data class CreateNoteMutation(
    val callId: String,
    val content: String,
) : Mutation<CreateNoteMutation.Data> {
    /**
     * Parses the response into Data; obj() wraps the adapter so it reads a JSON object.
     */
    override fun adapter(): Adapter<Data> = CreateNoteDataAdapter.obj()
    override fun id(): String = "f9db32b903b04e594fa9000952450c9ef880d725ac761c28ecaf7b8854836e88"
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun document(): String = Companion.document()
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Writes callId and content as the variables matching $callId and $content in document().
        // Both are declared non-null there, so neither may be left out.
        SendMessageInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String = "createNote"

    /**
     * Response data holding the [createNote] field.
     */
    data class Data(
        val createNote: CreateNote,
    ) : Mutation.Data

    /**
     * The created note.
     */
    data class CreateNote(
        val __typename: String,
        val noteBaseFragment: NoteBaseFragment,
    )

    companion object Companion {
        /**
         * The GraphQL document sent for this mutation.
         */
        fun document(): String =
            "mutation createNote(${'$'}callId: ID!, ${'$'}content: String!) { createNote(callId: ${'$'}callId, content: ${'$'}content) { __typename ...NoteBaseFragment } }  fragment NoteBaseFragment on NoteBase { id callId userId content createdAt }"
    }
}
