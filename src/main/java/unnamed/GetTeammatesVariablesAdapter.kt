/*
 * Writes the teammate query's variables as an input object, inside an object the caller has begun.
 * searchFilter is written only when present and pagination always; within pagination, limit is
 * always written and nextToken only when present.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.GetTeammatesQuery

/** Writes the variables of GetTeammates: its input, with only the optional fields that are present. */
object GetTeammatesVariablesAdapter {
    fun toJson(writer: JsonWriter, value: GetTeammatesQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        writer.beginObject()
        val searchFilter = value.input.searchFilter
        if (searchFilter is Optional.Present) {
            writer.name("searchFilter")
            val filter = searchFilter.value
            // A present null filter is written as searchFilter: null, not as an empty object.
            if (filter == null) {
                writer.nullValue()
            } else {
                writer.beginObject()
                // Example: a filter whose search is Absent is written as searchFilter: {}.
                if (filter.search is Optional.Present) {
                    writer.name("search")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, filter.search.value)
                }
                writer.endObject()
            }
        }
        writer.name("pagination")
        writer.beginObject()
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.input.pagination.limit)
        val nextToken = value.input.pagination.nextToken
        if (nextToken is Optional.Present) {
            writer.name("nextToken")
            NullableStringAdapter.toJson(writer, customScalarAdapters, nextToken.value)
        }
        writer.endObject()
        // The first endObject closes pagination and the second closes input; without either one
        // the JSON is left unbalanced.
        writer.endObject()
    }
}
