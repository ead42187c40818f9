/*
 * Defines a variable-free GraphQL query that fetches a notifications app key and cluster, along
 * with its typed result classes; Apollo reads the document, id and name from it and decodes
 * responses through the wrapped data adapter.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GetPusherDynamicConfigQueryDataAdapter

class PusherDynamicConfigQuery : Query<PusherDynamicConfigQuery.Data> {
    /**
     * With no variables, every instance is the same query, so equality checks only the class.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == PusherDynamicConfigQuery::class

    /**
     * The class-based hash keeps equal instances hashing alike.
     */
    override fun hashCode(): Int = PusherDynamicConfigQuery::class.hashCode()

    override fun adapter(): Adapter<Data> = Adapters.obj(GetPusherDynamicConfigQueryDataAdapter)

    /**
     * Fixed identifier string for this operation.
     */
    override fun id(): String = "ffe6d03ffd74ffa6f19f6878bfd900c4f625ccc751652bdfe0a3f79c7c249818"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun document(): String = query()

    /**
     * Writes nothing because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) = Unit

    override fun name(): String = "GetPusherDynamicConfig"

    companion object {
        fun query(): String = "query GetPusherDynamicConfig { getNotificationsConfiguration { appKey cluster } }"
    }

    public data class Data(
        public val getNotificationsConfiguration: GetNotificationsConfiguration,
    ) : Query.Data

    /**
     * Both fields are non-null strings.
     */
    public data class GetNotificationsConfiguration(
        public val appKey: String,
        public val cluster: String,
    )
}
