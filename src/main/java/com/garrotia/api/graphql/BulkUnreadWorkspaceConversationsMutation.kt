package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import unnamed.BooleanResultFragment
import unnamed.BulkUnreadWorkspaceConversationsAdapter
import unnamed.IdsAdapter2
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GenericExceptionFragment
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import unnamed.ResourceNotFoundExceptionFragment
import unnamed.UnauthorizedExceptionFragment
import unnamed.UserInputExceptionFragment

/**
 * IDs maps to [ID!]!, so neither the list nor any element may be null. An empty list is still
 * well-formed input.
 */
data class BulkUnreadWorkspaceConversationsMutation(
    val IDs: List<String>,
) : Mutation<BulkUnreadWorkspaceConversationsMutation.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<Data> = Adapters.obj(BulkUnreadWorkspaceConversationsAdapter)

    override fun id(): String {
        return "6edc90b7443c1a0aee3a63d4deea886c1decec3705e837830790995016abebd2"
    }

    override fun document(): String {
        return Companion.document
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        IdsAdapter2.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Kept equal to the operation name in the document.
     */
    override fun name(): String {
        return "BulkUnreadWorkspaceConversations"
    }

    companion object Companion {
        val document: String
            get() = "mutation BulkUnreadWorkspaceConversations(\$IDs: [ID!]!) { bulkUnreadGarrotiaWorkspaceConversations(IDs: \$IDs) { __typename ...BooleanResultFragment ...ResourceNotFoundExceptionFragment ...UserInputExceptionFragment ...GenericExceptionFragment ...UnauthorizedExceptionFragment } }  fragment BooleanResultFragment on BooleanResult { result }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment UserInputExceptionFragment on UserInputException { code message }  fragment GenericExceptionFragment on GenericException { code message }  fragment UnauthorizedExceptionFragment on UnauthorizedException { code message reason }"
    }

    data class Data(
        val bulkUnreadGarrotiaWorkspaceConversations: BulkUnreadGarrotiaWorkspaceConversations,
    ) : Mutation.Data

    /**
     * __typename names the concrete result type. A fragment property can carry data only when that
     * fragment's type condition matches it.
     */
    data class BulkUnreadGarrotiaWorkspaceConversations(
        val __typename: String,
        val booleanResultFragment: BooleanResultFragment?,
        val resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment?,
        val userInputExceptionFragment: UserInputExceptionFragment?,
        val genericExceptionFragment: GenericExceptionFragment?,
        val unauthorizedExceptionFragment: UnauthorizedExceptionFragment?,
    )
}
