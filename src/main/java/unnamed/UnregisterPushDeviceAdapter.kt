/*
 * Converts the data of the unregister-push mutation to and from JSON. Its single required
 * unregisterPushDevice object is handled by UnregisterPushDeviceObjectAdapter, wrapped in
 * Adapters.obj.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.UnregisterPushMessageMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER",  "LocalVariableName", "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantExplicitType", "RemoveRedundantQualifierName")
object UnregisterPushDeviceAdapter: Adapter<UnregisterPushMessageMutation.UnregisterPushMessageData> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "unregisterPushDevice",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnregisterPushMessageMutation.UnregisterPushMessageData {
    var unregisterPushDevice: UnregisterPushMessageMutation.UnregisterPushDevice? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
          // Adapters.obj enters and leaves the nested JSON object around the inner adapter's read
          // and write.
          0 -> unregisterPushDevice = Adapters.obj(UnregisterPushDeviceObjectAdapter).fromJson(reader, customScalarAdapters)
          else -> break
      }
    }
    // missingField throws, so a response without unregisterPushDevice fails here instead of
    // producing data with a null field.
    if (unregisterPushDevice == null) {
      missingField(reader, "unregisterPushDevice")
    }
    return UnregisterPushMessageMutation.UnregisterPushMessageData(
      unregisterPushDevice = unregisterPushDevice
    )
  }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnregisterPushMessageMutation.UnregisterPushMessageData) {
    writer.name("unregisterPushDevice")
    Adapters.obj(UnregisterPushDeviceObjectAdapter).toJson(writer, customScalarAdapters, value.unregisterPushDevice)
  }

}
