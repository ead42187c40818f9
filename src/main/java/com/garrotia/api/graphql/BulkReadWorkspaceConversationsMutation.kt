/*
 * Describes the mutation that marks a list of workspace conversations as read, for the Apollo
 * runtime to send and decode. The runtime takes the query text from document() and its key from
 * id(), and writes the IDs through serializeVariables. It decodes the reply into Data with the
 * adapter from adapter(). The single result object uses __typename to show which of five fragments
 * holds fields: one boolean success result or one of four exception kinds.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import unnamed.BooleanResultFragment
import unnamed.BulkReadWorkspaceConversationsAdapter
import unnamed.BulkReadWorkspaceConversationsSerializer
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GenericExceptionFragment
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import unnamed.ResourceNotFoundExceptionFragment
import unnamed.UnauthorizedExceptionFragment
import unnamed.UserInputExceptionFragment

/**
 * IDs is sent as the $IDs variable of type [ID!]!, so neither the list nor any element may be
 * null; an empty list still passes that type check.
 */
data class BulkReadWorkspaceConversationsMutation(
    val IDs: List<String>,
) : Mutation<BulkReadWorkspaceConversationsMutation.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<Data> = Adapters.obj(BulkReadWorkspaceConversationsAdapter)

    /**
     * Constant key the runtime can send to identify this operation; it belongs to this exact
     * document text, so the two have to change together.
     */
    override fun id(): String {
        return "6d109a94c38b306ec8353f1de558b25f4296e63e5157ff0ad8b810a02daf097e"
    }

    override fun document(): String {
        return Companion.document
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        BulkReadWorkspaceConversationsSerializer.serialize(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String {
        return "BulkReadWorkspaceConversations"
    }

    companion object Companion {
        /**
         * The backslash before each dollar sign stops Kotlin from reading $IDs as a string
         * template, so the literal variable name reaches the server.
         */
        val document: String
            get() = "mutation BulkReadWorkspaceConversations(\$IDs: [ID!]!) { bulkReadGarrotiaWorkspaceConversations(IDs: \$IDs) { __typename ...BooleanResultFragment ...ResourceNotFoundExceptionFragment ...UserInputExceptionFragment ...GenericExceptionFragment ...UnauthorizedExceptionFragment } }  fragment BooleanResultFragment on BooleanResult { result }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment UserInputExceptionFragment on UserInputException { code message }  fragment GenericExceptionFragment on GenericException { code message }  fragment UnauthorizedExceptionFragment on UnauthorizedException { code message reason }"
    }

    data class Data(
        val bulkReadGarrotiaWorkspaceConversations: BulkReadGarrotiaWorkspaceConversations,
    ) : Mutation.Data

    /**
     * Every fragment field is nullable because, in a given reply, only the fragment whose type
     * condition matches __typename has data; a BooleanResult reply fills booleanResultFragment
     * with its result flag and leaves the four exception fragments null.
     */
    data class BulkReadGarrotiaWorkspaceConversations(
        val __typename: String,
        val booleanResultFragment: BooleanResultFragment?,
        val resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment?,
        val userInputExceptionFragment: UserInputExceptionFragment?,
        val genericExceptionFragment: GenericExceptionFragment?,
        val unauthorizedExceptionFragment: UnauthorizedExceptionFragment?,
    )
}
