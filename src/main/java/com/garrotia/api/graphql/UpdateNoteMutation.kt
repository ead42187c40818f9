/*
 * Defines a GraphQL mutation that replaces the content of one note, identified by noteId, and
 * reads back the updated note. The fields of the note are held through NoteBaseFragment. Writing
 * the variables is handed to UpdateNoteSerializer, and reading the response is handed to
 * UpdateNoteAdapter, so this class mainly joins the query text, the operation name and those
 * helpers.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import unnamed.NoteBaseFragment
import com.apollographql.apollo.api.Operation
import unnamed.UpdateNoteAdapter
import unnamed.UpdateNoteSerializer
import com.apollographql.apollo.api.obj

data class UpdateNoteMutation(
    val noteId: String,
    val content: String
) : Mutation<UpdateNoteMutation.Data> {
    data class Data(
        val updateNote: UpdateNote
    ) : Mutation.Data

    /**
     * The note's fields live in NoteBaseFragment instead of directly here, to match the
     * ...NoteBaseFragment spread in the document.
     */
    data class UpdateNote(
        val __typename: String,
        val noteBaseFragment: NoteBaseFragment
    )

    override fun adapter(): Adapter<Data> = UpdateNoteAdapter.obj()

    override fun id(): String = "6a1157e416b184f4d48c50c65ae44b29d82541b91b014b14f3287d65960e23f3"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun document(): String = Companion.document

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // UpdateNoteSerializer receives this mutation and writes both noteId and content. Neither
        // value is written here directly.
        UpdateNoteSerializer.toJson(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * The operation name is lowercase here, the same as in the document text.
     */
    override fun name(): String = "updateNote"

    companion object {
        /**
         * The fragment definition follows the operation in the same string, so the spread can be
         * resolved. Both variables are declared non-null.
         */
        val document: String
            get() = "mutation updateNote(\$noteId: ID!, \$content: String!) { updateNote(content: \$content, noteId: \$noteId) { __typename ...NoteBaseFragment } }  fragment NoteBaseFragment on NoteBase { id callId userId content createdAt }"
    }
}
