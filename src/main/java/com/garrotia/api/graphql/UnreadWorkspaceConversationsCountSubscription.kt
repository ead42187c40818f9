/*
 * Defines a GraphQL subscription for the Apollo runtime whose payload holds a single integer
 * count. adapter() reads each pushed response into Data, starting from the Subscription root given
 * by rootField(). The server is given the text from document() and the fixed id(). With no fields
 * or variables, every instance is interchangeable.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import unnamed.OnUnreadWorkspaceConversationsCountAdapter

/** The user's count of unread workspace conversations, pushed whenever it changes; it takes no variables. */
class UnreadWorkspaceConversationsCountSubscription : Subscription<UnreadWorkspaceConversationsCountSubscription.Data> {
    /**
     * obj() wraps the data adapter so that it reads a JSON object into Data.
     */
    override fun adapter(): Adapter<Data> = OnUnreadWorkspaceConversationsCountAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Subscription").build()).build()

    override fun id(): String = "0289a618fd767deaa1a7a2c9863c72ac6fad3aa40ee0e07125a00a64fcf27c13"

    override fun document(): String = "subscription UnreadWorkspaceConversationsCount { onGarrotiaUnreadWorkspaceConversationsCount { count } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The subscription has no variables to write
    }

    /**
     * Equality and hashCode depend on the class alone, so any two instances are equal.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == UnreadWorkspaceConversationsCountSubscription::class

    override fun hashCode(): Int = UnreadWorkspaceConversationsCountSubscription::class.hashCode()

    override fun name(): String = "UnreadWorkspaceConversationsCount"

    /** Nullable, so a payload without the count still parses. */
    data class Data(val onGarrotiaUnreadWorkspaceConversationsCount: OnGarrotiaUnreadWorkspaceConversationsCount?) : Subscription.Data

    /**
     * count is non-null once the wrapper is present, so a payload of {"count": 3} gives count = 3.
     */
    data class OnGarrotiaUnreadWorkspaceConversationsCount(val count: Int)
}
