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
import unnamed.MarkWorkspaceConversationAsReadAdapter
import unnamed.ResourceNotFoundExceptionFragment
import unnamed.UnauthorizedExceptionFragment
import unnamed.UserInputExceptionFragment

/** Marks one workspace conversation as read for the user; the result is a BooleanResult or an exception. */
data class MarkWorkspaceConversationAsReadMutation(
    val ID: String,
) : Mutation<MarkWorkspaceConversationAsReadMutation.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): Adapter<Data> = Adapters.obj(MarkWorkspaceConversationAsReadAdapter)

    override fun id(): String = "1e27aec5d6e8a99cf67f768b93a8f3c3ffb27380c05a0d9861ef89a9a4943f31"

    override fun document(): String = Companion.document

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("ID")
        StringAdapter.toJson(writer, customScalarAdapters, ID)
    }

    override fun name(): String = "MarkWorkspaceConversationAsRead"

    companion object Companion {
        val document: String
            get() = "mutation MarkWorkspaceConversationAsRead(\$ID: ID!) { markGarrotiaWorkspaceConversationAsRead(ID: \$ID) { __typename ...BooleanResultFragment ...ResourceNotFoundExceptionFragment ...UserInputExceptionFragment ...GenericExceptionFragment ...UnauthorizedExceptionFragment } }  fragment BooleanResultFragment on BooleanResult { result }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment UserInputExceptionFragment on UserInputException { code message }  fragment GenericExceptionFragment on GenericException { code message }  fragment UnauthorizedExceptionFragment on UnauthorizedException { code message reason }"
    }

    data class Data(
        val markGarrotiaWorkspaceConversationAsRead: MarkGarrotiaWorkspaceConversationAsRead,
    ) : Mutation.Data

    data class MarkGarrotiaWorkspaceConversationAsRead(
        val __typename: String,
        val booleanResultFragment: BooleanResultFragment?,
        val resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment?,
        val userInputExceptionFragment: UserInputExceptionFragment?,
        val genericExceptionFragment: GenericExceptionFragment?,
        val unauthorizedExceptionFragment: UnauthorizedExceptionFragment?,
    )
}
