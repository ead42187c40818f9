package com.garrotia.api.graphql

import unnamed.Adapters
import unnamed.CustomScalarAdapters
import unnamed.GenericMarker3
import unnamed.GetTagsQueryDataAdapter
import unnamed.JsonAdapter
import unnamed.JsonWriter2
import unnamed.MenuItem2

class TagsQuery : GenericMarker3<TagsQuery.Data> {
    /**
     * Equality depends only on the exact class, since the query has no variables to compare.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == TagsQuery::class

    override fun hashCode(): Int = TagsQuery::class.hashCode()

    override fun adapter(): JsonAdapter<Data> = Adapters.d(GetTagsQueryDataAdapter)

    /**
     * A fixed literal; changing the query string does not change this value.
     */
    override fun documentHash(): String = "c15c9e125c2a6ce21dace3ce1f7eedd3773e1d9125d3be0b38794d727b84e3d8"

    override fun document(): String = query()

    override fun serializeVariables(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) = Unit

    override fun name(): String = "GetTags"

    companion object {
        fun query(): String = "query GetTags { getCompany { tags { id name color description } } }"
    }

    public data class Data(
        public val getCompany: GetCompany,
    ) : MenuItem2.MenuItemOptions

    /**
     * tags can be null as well as empty, so callers must handle both cases.
     */
    public data class GetCompany(
        public val tags: List<Tag>?,
    )

    /**
     * description is the only nullable field of a tag.
     */
    public data class Tag(
        public val id: String,
        public val name: String,
        public val color: String,
        public val description: String?,
    )
}
