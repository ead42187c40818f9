/*
 * Serializes the variables of the push registration mutation. The mutation's input is written
 * under the key "input" as a nested object, and the private adapter fills that object with the
 * device platform and token.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.RegisterPushMessageMutation

object InputAdapterHolder{
    public fun writeInput(writer: JsonWriter, value: RegisterPushMessageMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean):Unit{
writer.name("input")
// Adapters.obj wraps the field adapter so the two fields are written inside their own JSON object.
Adapters.obj(InputFieldsAdapter).toJson(writer,customScalarAdapters,value.input)
}
    

    /** Writes the device registration input: its platform and its push token. */
    private object InputFieldsAdapter : Adapter<RegisterPushDeviceInput> {
        /**
         * The input type is only ever written, so reading it always throws.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushDeviceInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPushDeviceInput) {
            writer.name("devicePlatform")
            // The platform is written as its raw string value, not as an enum name.
            writer.value(value.devicePlatform.rawValue)
            writer.name("deviceUniqueToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.deviceUniqueToken)
        }
    }
}
