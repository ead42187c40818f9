/*
 * Describes a GraphQL subscription that takes no variables and asks for a deleted workspace
 * conversation's ID and recipients. The client uses document() for the query text, id() for a
 * fixed identifier string, and adapter() to read each response into Data. Data holds a nullable
 * OnGarrotiaWorkspaceConversationDeleted that carries the two requested fields.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.Operation
import unnamed.OnWorkspaceConversationDeletedDataAdapter

class OnWorkspaceConversationDeletedSubscription: Subscription<OnWorkspaceConversationDeletedSubscription.Data>  {
    override fun adapter(): Adapter<Data> {
        return OnWorkspaceConversationDeletedDataAdapter.obj()
        } //adapter
    /**
     * The root field is named "data" and typed as the schema's Subscription object.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Subscription").build()).build()
    override fun id(): String {
        return "e61c34e1ae38d55e142cb5f1f1296221cea3d506668e7075f4dced7866328d1d"
        } //id
    override fun document(): String {
        return Companion.document()
        } //document
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The subscription has no variables to write
        } //serialize
    /**
     * Instances hold no state, so any two instances of exactly this class are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == OnWorkspaceConversationDeletedSubscription::class
        } //equals
    /**
     * This matches equals: every instance returns the same class-based hash.
     */
    override fun hashCode(): Int {
        return OnWorkspaceConversationDeletedSubscription::class.hashCode()
        } //hashCode
    override fun name(): String {
        return "OnWorkspaceConversationDeleted"
        } //name
    companion object {
        fun document(): String {
            // Field names here must match the properties of
            // OnGarrotiaWorkspaceConversationDeleted.
            return "subscription OnWorkspaceConversationDeleted { onGarrotiaWorkspaceConversationDeleted { conversationID recipients } }"
            } //document
        } //Companion object
    data class Data(val onGarrotiaWorkspaceConversationDeleted: OnGarrotiaWorkspaceConversationDeleted?): Subscription.Data {
        } //Data data class
    data class OnGarrotiaWorkspaceConversationDeleted(val conversationID: String, val recipients: List<String>) {
        } //OnGarrotiaWorkspaceConversationDeleted data class
    } //OnWorkspaceConversationDeletedSubscription class
