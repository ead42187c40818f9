/*
 * Defines the deleteNote mutation: noteId is sent as the non-null $noteId variable of type ID!,
 * and the reply carries only the id of the deleted note. Apollo writes the variable through
 * serializeVariables and sends document() together with name() and id(). It decodes the reply
 * through adapter() into Data.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.DeleteNoteDataAdapter
import unnamed.DeleteNoteWriter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj

/**
 * The `deleteNote` mutation.
 */
data class DeleteNoteMutation(
    val noteId: String,
) : Mutation<DeleteNoteMutation.Data> {
    override fun adapter(): Adapter<Data> = DeleteNoteDataAdapter.obj()
    /**
     * Operation identifier handed to Apollo with document(). It is a literal, not derived from the
     * text here, so editing the document needs a matching change.
     */
    override fun id(): String = "b4effbaf0dfbf03c6e576a2ca9b48562ec77e0db5600165bbfe824a014b2dfc7"
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun document(): String = Companion.document()
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Produces the variables JSON that must supply $noteId.
        DeleteNoteWriter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String = "deleteNote"

    /**
     * Response data holding the [deleteNote] field.
     */
    data class Data(
        val deleteNote: DeleteNote,
    ) : Mutation.Data

    /**
     * The deleted note.
     */
    data class DeleteNote(
        val id: String,
    )

    companion object Companion {
        /**
         * The GraphQL document sent for this mutation.
         */
        fun document(): String =
            "mutation deleteNote(${'$'}noteId: ID!) { deleteNote(noteId: ${'$'}noteId) { id } }"
    }
}
