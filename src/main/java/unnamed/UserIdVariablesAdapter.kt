/*
 * Writes the userId variable of GetWrapUpTimeQuery as a non-null string field into an already open
 * JSON object.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetWrapUpTimeQuery

object UserIdVariablesAdapter {
    fun serializeVariables(writer: JsonWriter, value: GetWrapUpTimeQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("userId")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.userId)
    }
}
