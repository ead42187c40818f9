/*
 * Defines a variable-free GraphQL query that lists ringtones with url, friendly name and name,
 * along with the typed classes its result decodes into through the wrapped data adapter.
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
import unnamed.GetRingtonesQueryDataAdapter

class RingtonesQuery : Query<RingtonesQuery.Data> {
    /**
     * Equality depends only on the class, as instances carry no variables.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == RingtonesQuery::class

    override fun hashCode(): Int = RingtonesQuery::class.hashCode()

    override fun adapter(): Adapter<Data> = Adapters.obj(GetRingtonesQueryDataAdapter)

    /**
     * Fixed operation identifier string.
     */
    override fun id(): String = "90d387df52699ebf570389c267109b11abe0f74d6632d4adc4d3fbce5384aba9"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun document(): String = query()

    /**
     * No variables exist, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) = Unit

    override fun name(): String = "GetRingtones"

    companion object {
        fun query(): String = "query GetRingtones { getRingtones { url friendlyName name } }"
    }

    /**
     * The list and its entries are non-null.
     */
    public data class Data(
        public val getRingtones: List<GetRingtone>,
    ) : Query.Data

    /**
     * Only url may be null; friendlyName and name are always present.
     */
    public data class GetRingtone(
        public val url: String?,
        public val friendlyName: String,
        public val name: String,
    )
}
