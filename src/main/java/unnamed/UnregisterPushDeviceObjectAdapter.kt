/*
 * Reads and writes the unregisterPushDevice result through the register adapter, converting
 * between the two result types by their error field.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.RegisterPushMessageMutation
import com.garrotia.api.graphql.UnregisterPushMessageMutation

/** The unregisterPushDevice result: the same error selection as registerPushDevice's. */
object UnregisterPushDeviceObjectAdapter : Adapter<UnregisterPushMessageMutation.UnregisterPushDevice> {
    /**
     * Parses the object as a register result and keeps only its error. Nothing else from that
     * result is carried over.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnregisterPushMessageMutation.UnregisterPushDevice =
        UnregisterPushMessageMutation.UnregisterPushDevice(
            error = RegisterPushDeviceAdapter.fromJson(reader, customScalarAdapters).error,
        )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnregisterPushMessageMutation.UnregisterPushDevice) {
        // Wraps the error in a register result so that the register adapter writes the same JSON
        // shape it reads.
        RegisterPushDeviceAdapter.toJson(writer, customScalarAdapters, RegisterPushMessageMutation.RegisterPushDevice(error = value.error))
    }
}
