/*
 * Defines a variable-free GraphQL query that reads the company's tags, each with id, name, color
 * and an optional description, along with the nested classes its result decodes into.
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
import unnamed.GetTagsQueryDataAdapter

class TagsQuery : Query<TagsQuery.Data> {
    /**
     * All instances compare equal because the query takes no variables.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == TagsQuery::class

    override fun hashCode(): Int = TagsQuery::class.hashCode()

    override fun adapter(): Adapter<Data> = Adapters.obj(GetTagsQueryDataAdapter)

    override fun id(): String = "c15c9e125c2a6ce21dace3ce1f7eedd3773e1d9125d3be0b38794d727b84e3d8"

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun document(): String = query()

    /**
     * Writes nothing; the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) = Unit

    override fun name(): String = "GetTags"

    companion object {
        fun query(): String = "query GetTags { getCompany { tags { id name color description } } }"
    }

    /**
     * Named company although the document selects getCompany; it may be null.
     */
    public data class Data(
        public val company: Company?,
    ) : Query.Data

    /**
     * Both the list and each of its entries may be null.
     */
    public data class Company(
        public val tags: List<Tag?>?,
    )

    /**
     * Only description is nullable; id, name and color are required strings.
     */
    public data class Tag(
        public val id: String,
        public val name: String,
        public val color: String,
        public val description: String?,
    )
}
