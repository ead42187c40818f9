package com.garrotia.api.graphql

import unnamed.CustomScalarAdapters
import unnamed.DeleteNoteDataAdapter
import unnamed.DeleteNoteWriter
import unnamed.ExecutableOperation
import unnamed.JsonAdapter
import unnamed.JsonWriter
import unnamed.Operation
import unnamed.adapterOf

/**
 * The `deleteNote` mutation.
 */
data class DeleteNoteMutation(
    val noteId: String,
) : Operation<DeleteNoteMutation.Data> {
    override fun adapter(): JsonAdapter<Data> = DeleteNoteDataAdapter.adapterOf()
    /**
     * A fixed literal, not computed from document(); update both together if the query text
     * changes.
     */
    override fun operationId(): String = "b4effbaf0dfbf03c6e576a2ca9b48562ec77e0db5600165bbfe824a014b2dfc7"
    override fun document(): String = Companion.document()
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Writes noteId as the required $noteId variable, which the document declares as ID!.
        DeleteNoteWriter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String = "deleteNote"

    /**
     * Response data holding the [deleteNote] field.
     */
    data class Data(
        val deleteNote: DeleteNote,
    ) : ExecutableOperation.Data

    /**
     * The deleted note.
     */
    data class DeleteNote(
        val id: String,
    )

    /**
     * Only the id of the deleted note comes back, so no other note fields are available after
     * deletion.
     */
    companion object Companion {
        /**
         * The GraphQL document sent for this mutation.
         */
        fun document(): String =
            "mutation deleteNote(${'$'}noteId: ID!) { deleteNote(noteId: ${'$'}noteId) { id } }"
    }
}
