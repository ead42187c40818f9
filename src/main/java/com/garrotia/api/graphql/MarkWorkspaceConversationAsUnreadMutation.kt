package com.garrotia.api.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import unnamed.Adapters
import unnamed.BooleanResultFragment
import unnamed.GenericExceptionFragment
import unnamed.MarkWorkspaceConversationAsUnreadAdapter
import unnamed.ResourceNotFoundExceptionFragment
import unnamed.UnauthorizedExceptionFragment
import unnamed.UserInputExceptionFragment

/** Marks one workspace conversation as unread for the user; the result is a BooleanResult or an exception. */
data class MarkWorkspaceConversationAsUnreadMutation(
    val ID: String,
) : Mutation<MarkWorkspaceConversationAsUnreadMutation.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<Data> = Adapters.obj(MarkWorkspaceConversationAsUnreadAdapter)

    override fun id(): String = "37cbf7c1fcba820a14f55eb766073c71dd21763a2b7931b8ffe3e4f3d32b3756"

    override fun document(): String = Companion.document

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("ID")
        StringAdapter.toJson(writer, customScalarAdapters, ID)
    }

    override fun name(): String = "MarkWorkspaceConversationAsUnread"

    companion object Companion {
        val document: String
            get() = "mutation MarkWorkspaceConversationAsUnread(\$ID: ID!) { markGarrotiaWorkspaceConversationAsUnread(ID: \$ID) { __typename ...BooleanResultFragment ...ResourceNotFoundExceptionFragment ...UserInputExceptionFragment ...GenericExceptionFragment ...UnauthorizedExceptionFragment } }  fragment BooleanResultFragment on BooleanResult { result }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment UserInputExceptionFragment on UserInputException { code message }  fragment GenericExceptionFragment on GenericException { code message }  fragment UnauthorizedExceptionFragment on UnauthorizedException { code message reason }"
    }

    data class Data(
        val markGarrotiaWorkspaceConversationAsUnread: MarkGarrotiaWorkspaceConversationAsUnread,
    ) : Mutation.Data

    data class MarkGarrotiaWorkspaceConversationAsUnread(
        val __typename: String,
        val booleanResultFragment: BooleanResultFragment?,
        val resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment?,
        val userInputExceptionFragment: UserInputExceptionFragment?,
        val genericExceptionFragment: GenericExceptionFragment?,
        val unauthorizedExceptionFragment: UnauthorizedExceptionFragment?,
    )
}
