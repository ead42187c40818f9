/*
 * Writes the variables of UpdateAgentWorkingHoursMutation by handing its input to the shared
 * UpdateUserWriter.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.UpdateAgentWorkingHoursMutation

object UpdateAgentWorkingHoursSerializer {
    fun serializeVariables(writer: JsonWriter, value: UpdateAgentWorkingHoursMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The input is the whole variable set, so nothing else is written.
        UpdateUserWriter.writeInput(writer, value.input, customScalarAdapters)
    }
}
