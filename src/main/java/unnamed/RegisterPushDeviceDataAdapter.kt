/*
 * Converts the data of the push-device registration mutation to and from JSON. fromJson keeps
 * reading names until selectName gives a result other than 0, keeping the last registerPushDevice
 * value it has read, and calls missingField when none arrived. toJson writes that single field
 * through the nested object adapter.
 */
package unnamed

import com.garrotia.api.graphql.RegisterPushMessageMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object RegisterPushDeviceDataAdapter : Adapter<RegisterPushMessageMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "registerPushDevice"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushMessageMutation.Data {
        var _registerPushDevice: RegisterPushMessageMutation.RegisterPushDevice? = null
        while (true) {
            // selectName returns the position of the matched name in RESPONSE_NAMES, so 0 means
            // registerPushDevice, and any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() makes the nested adapter read the field's value as a JSON object.
                0 -> _registerPushDevice =
                    RegisterPushDeviceAdapter.obj().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return RegisterPushMessageMutation.Data(
            registerPushDevice = _registerPushDevice ?: missingField(reader, "registerPushDevice")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPushMessageMutation.Data) {
        writer.name("registerPushDevice")
        RegisterPushDeviceAdapter.obj().toJson(writer, customScalarAdapters, value.registerPushDevice)
    }

}
