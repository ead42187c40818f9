/*
 * Reads and writes the registration-status object, whose only field, wabaId, goes through Apollo's
 * string adapter. Reading stops at the first selectName result other than 0. Writing always emits
 * the name, then the value.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.GetWhatsappRegistrationStatusQuery

object WabaIdAdapter : Adapter<GetWhatsappRegistrationStatusQuery.GetWhatsappRegistrationStatus> {
    private val RESPONSE_NAMES = listOf("wabaId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWhatsappRegistrationStatusQuery.GetWhatsappRegistrationStatus {
        var wabaId: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> wabaId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Unlike a required field, a wabaId absent from the JSON is not reported; it reaches the
        // constructor as null.
        return GetWhatsappRegistrationStatusQuery.GetWhatsappRegistrationStatus(wabaId)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWhatsappRegistrationStatusQuery.GetWhatsappRegistrationStatus) {
        writer.name("wabaId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.wabaId)
    }
}
