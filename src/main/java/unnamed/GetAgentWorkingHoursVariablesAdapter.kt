/*
 * Turns a GetAgentWorkingHoursQuery into its single variable, writing the query's ID string under
 * the name ID into an object the caller has opened.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.GetAgentWorkingHoursQuery

object GetAgentWorkingHoursVariablesAdapter {
    /** Writes the agent's ID variable. */
    fun serializeVariables(writer: JsonWriter, value: GetAgentWorkingHoursQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("ID")
        StringAdapter.toJson(writer, customScalarAdapters, value.ID)
    }
}
