/*
 * Describes the mutation that reopens a batch of workspace conversations, in the same shape as the
 * bulk-read operation but with its own root field and key. The runtime takes the query text from
 * document() and the operation key from id(), and writes the IDs through serializeVariables. It
 * decodes the answer into Data with the adapter from adapter(). The answer is one object whose
 * __typename selects a boolean result or one of four exception fragments (not found, bad input,
 * generic, unauthorized).
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import unnamed.BooleanResultFragment
import unnamed.BulkReopenWorkspaceConversationsAdapter
import unnamed.BulkReopenWorkspaceConversationsSerializer
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GenericExceptionFragment
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import unnamed.ResourceNotFoundExceptionFragment
import unnamed.UnauthorizedExceptionFragment
import unnamed.UserInputExceptionFragment

/**
 * IDs fills the $IDs variable declared [ID!]!, so null elements or a null list are rejected by the
 * schema type, while an empty list is allowed by it.
 */
data class BulkReopenWorkspaceConversationsMutation(
    val IDs: List<String>,
) : Mutation<BulkReopenWorkspaceConversationsMutation.Data> {
    /**
     * Root field named "data" on the Mutation object type, the entry point the runtime uses when
     * walking the response.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<Data> = Adapters.obj(BulkReopenWorkspaceConversationsAdapter)

    /**
     * Fixed key paired with this document text; if the query string is edited, this value no
     * longer describes it.
     */
    override fun id(): String {
        return "9ee51a366eafc0b054a666b84082c93204fd41ea52516e87c94c1f5937e575f8"
    }

    override fun document(): String {
        return Companion.document
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        BulkReopenWorkspaceConversationsSerializer.serialize(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String {
        return "BulkReopenWorkspaceConversations"
    }

    companion object Companion {
        val document: String
            get() = "mutation BulkReopenWorkspaceConversations(\$IDs: [ID!]!) { bulkReopenGarrotiaWorkspaceConversations(IDs: \$IDs) { __typename ...BooleanResultFragment ...ResourceNotFoundExceptionFragment ...UserInputExceptionFragment ...GenericExceptionFragment ...UnauthorizedExceptionFragment } }  fragment BooleanResultFragment on BooleanResult { result }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment UserInputExceptionFragment on UserInputException { code message }  fragment GenericExceptionFragment on GenericException { code message }  fragment UnauthorizedExceptionFragment on UnauthorizedException { code message reason }"
    }

    data class Data(
        val bulkReopenGarrotiaWorkspaceConversations: BulkReopenGarrotiaWorkspaceConversations,
    ) : Mutation.Data

    /**
     * The fragment fields are nullable since the reply's __typename matches only one fragment's
     * type; an UnauthorizedException reply, for example, fills unauthorizedExceptionFragment with
     * code, message and reason and leaves the other four null.
     */
    data class BulkReopenGarrotiaWorkspaceConversations(
        val __typename: String,
        val booleanResultFragment: BooleanResultFragment?,
        val resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment?,
        val userInputExceptionFragment: UserInputExceptionFragment?,
        val genericExceptionFragment: GenericExceptionFragment?,
        val unauthorizedExceptionFragment: UnauthorizedExceptionFragment?,
    )
}
