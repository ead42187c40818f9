/*
 * Serializes the variables of GetWhatsappRegistrationStatusQuery by writing its numberUUID value
 * as a JSON string under that name.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.GetWhatsappRegistrationStatusQuery

object NumberUUIDVariableAdapter {
    /** Writes the line number's UUID variable. */
    fun write(writer: JsonWriter, value: GetWhatsappRegistrationStatusQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Writes a name and value only, so the caller must already have a JSON object open.
        writer.name("numberUUID")
        StringAdapter.toJson(writer, customScalarAdapters, value.numberUUID)
    }
}
