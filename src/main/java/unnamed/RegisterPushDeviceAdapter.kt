/*
 * Reads and writes the registerPushDevice field of the push registration mutation's JSON through
 * Apollo's adapter API. The outer adapter handles an optional error object, and the nested adapter
 * reads that object's required type and message strings.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.RegisterPushMessageMutation

/** The registerPushDevice result: the error the registration met, if any. */
object RegisterPushDeviceAdapter : Adapter<RegisterPushMessageMutation.RegisterPushDevice> {
    /**
     * These are the keys selectName matches, and the returned index picks the branch below, so
     * their order must match the when.
     */
    private val RESPONSE_NAMES = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushMessageMutation.RegisterPushDevice {
        var error: RegisterPushMessageMutation.Error? = null
        // Loops until selectName reports no further listed name, then builds the result; if the
        // error key never appears, error stays null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() reads the nested JSON object, and nullable() turns a JSON null into a null
                // error.
                0 -> error = ErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RegisterPushMessageMutation.RegisterPushDevice(error = error)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPushMessageMutation.RegisterPushDevice) {
        writer.name("error")
        // Writes the error key even when the value is null, as a JSON null.
        ErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }

    private object ErrorAdapter : Adapter<RegisterPushMessageMutation.Error> {
        private val RESPONSE_NAMES = listOf("type", "message")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushMessageMutation.Error {
            var type: String? = null
            var message: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required: if either one never appeared, missingField throws instead
            // of building an Error.
            return RegisterPushMessageMutation.Error(
                type = type ?: missingField(reader, "type"),
                message = message ?: missingField(reader, "message"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPushMessageMutation.Error) {
            writer.name("type")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }
}
