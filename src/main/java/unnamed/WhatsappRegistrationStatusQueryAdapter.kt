/*
 * Converts the registration-status query's data to and from JSON. The data has one field,
 * getWhatsappRegistrationStatus, and its object is read and written through WabaIdAdapter.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.GetWhatsappRegistrationStatusQuery

object WhatsappRegistrationStatusQueryAdapter :
    Adapter<GetWhatsappRegistrationStatusQuery.Data> {
    val RESPONSE_NAMES = listOf("getWhatsappRegistrationStatus")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetWhatsappRegistrationStatusQuery.Data {
        var getWhatsappRegistrationStatus: GetWhatsappRegistrationStatusQuery.GetWhatsappRegistrationStatus? = null

        // Reads while selectName matches the one known name, and any other result ends the loop;
        // if the name repeats, the later value overwrites the earlier one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getWhatsappRegistrationStatus = Adapters.obj(WabaIdAdapter, false).fromJson(
                    reader, customScalarAdapters
                )
                else -> break
            }
        }

        // If the field never appeared, missingField is called with the reader and the field name
        // before the value is used.
        if (getWhatsappRegistrationStatus == null) {
            missingField(reader, "getWhatsappRegistrationStatus")
        }
        return GetWhatsappRegistrationStatusQuery.Data(getWhatsappRegistrationStatus!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetWhatsappRegistrationStatusQuery.Data
    ) {
        // Writes the same single field name that fromJson selects, so output written here reads
        // back through fromJson to the same field.
        writer.name("getWhatsappRegistrationStatus")
        Adapters.obj(WabaIdAdapter, false)
            .toJson(
                writer,
                customScalarAdapters,
                value.getWhatsappRegistrationStatus
            )
    }
}
