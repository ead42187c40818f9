package com.garrotia.api.graphql

import unnamed.CY
import unnamed.GenericExceptionFragment
import unnamed.GenericMarker3
import unnamed.JsonAdapter
import unnamed.JsonWriter2
import unnamed.MenuItem2
import unnamed.UnreadConversationsCountResultFragment
import unnamed.UnreadWorkspaceConversationsCountDataAdapter
import unnamed.X2

class GetUnreadWorkspaceConversationsCountQuery : GenericMarker3<GetUnreadWorkspaceConversationsCountQuery.Data> {
    override fun adapter(): JsonAdapter<Data> = X2.d(UnreadWorkspaceConversationsCountDataAdapter)

    override fun serialize(
        writer: JsonWriter2,
        customScalarAdapters: CY,
        withDefaultValues: Boolean
    ) {
        // The query takes no variables.
    }


    override fun name(): String = "GetUnreadWorkspaceConversationsCount"

    override fun getDocument(): String = document

    override fun getIdentifier(): String = "51c6e7dd883cf58dcd12fb9d0b42303fb4a4642ca459f6436ba94a274ac91e0a"

    data class Data(val getUnreadGarrotiaWorkspaceConversationsCount: GetUnreadGarrotiaWorkspaceConversationsCount): MenuItem2.MenuItemOptions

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
