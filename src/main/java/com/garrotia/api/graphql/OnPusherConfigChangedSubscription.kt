/*
 * Declares a GraphQL subscription for the Apollo runtime. document() gives the query text,
 * rootField() names the typed root the response starts from, and adapter() turns each pushed
 * response into Data. It takes no variables, so serializeVariables writes nothing and all
 * instances count as the same operation.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import unnamed.Adapters
import unnamed.OnPusherConfigChangedDataAdapter

/** The realtime (Pusher) app key and cluster, each time the server changes them. */
class OnPusherConfigChangedSubscription : Subscription<OnPusherConfigChangedSubscription.Data> {
    /**
     * Equality is by class only, as the object holds no fields, and hashCode matches it.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == OnPusherConfigChangedSubscription::class

    override fun hashCode(): Int = OnPusherConfigChangedSubscription::class.hashCode()

    override fun adapter(): Adapter<Data> = Adapters.obj(OnPusherConfigChangedDataAdapter)

    override fun id(): String = "cd024ea0dc0e1ad52446b8df9fedd16b7e2642892437c3d4d0cc99787b5f764c"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Subscription").build()).build()

    override fun document(): String = "subscription OnPusherConfigChanged { onNotificationsConfigurationChange { appKey cluster } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) = Unit

    override fun name(): String = "OnPusherConfigChanged"

    /**
     * A null field means the payload carried no configuration; when it is present, appKey and
     * cluster are both non-null.
     */
    data class Data(
        val onNotificationsConfigurationChange: OnNotificationsConfigurationChange?,
    ) : Subscription.Data

    data class OnNotificationsConfigurationChange(
        val appKey: String,
        val cluster: String,
    )
}
