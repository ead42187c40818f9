package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetWrapUpTimeQuery

object UserIdVariablesAdapter {
    /**
     * Writes the userId variable as a string field.
     */
    fun toJson(writer: JsonWriter, value: GetWrapUpTimeQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    }
}
