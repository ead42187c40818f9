package com.garrotia.api.graphql

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GenericExceptionFragment
import unnamed.UnreadConversationsCountResultFragment
import unnamed.UnreadWorkspaceConversationsCountDataAdapter
import unnamed.Adapters

class GetUnreadWorkspaceConversationsCountQuery : Query<GetUnreadWorkspaceConversationsCountQuery.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> = Adapters.obj(UnreadWorkspaceConversationsCountDataAdapter)

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // The query takes no variables.
    }


    override fun name(): String = "GetUnreadWorkspaceConversationsCount"

    override fun document(): String = document

    override fun id(): String = "51c6e7dd883cf58dcd12fb9d0b42303fb4a4642ca459f6436ba94a274ac91e0a"

    data class Data(val getUnreadGarrotiaWorkspaceConversationsCount: GetUnreadGarrotiaWorkspaceConversationsCount): Query.Data

    data class GetUnreadGarrotiaWorkspaceConversationsCount(val __typename: String, val genericExceptionFragment: GenericExceptionFragment?, val unreadConversationsCountResultFragment: UnreadConversationsCountResultFragment?)

    override fun equals(other: Any?): Boolean {
        return other != null && other::class == GetUnreadWorkspaceConversationsCountQuery::class

    }

    override fun hashCode(): Int {
        return GetUnreadWorkspaceConversationsCountQuery::class.hashCode()
    }

    companion object {
        val document: String
            get() = "query GetUnreadWorkspaceConversationsCount { getUnreadGarrotiaWorkspaceConversationsCount { __typename ...GenericExceptionFragment ...UnreadConversationsCountResultFragment } }  fragment GenericExceptionFragment on GenericException { code message }  fragment UnreadConversationsCountResultFragment on UnreadConversationsCountResult { totalUnreadConversationsCount userID }"
    }
}
