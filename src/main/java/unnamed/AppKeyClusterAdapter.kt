/*
 * Converts the notifications-configuration payload of the pusher-config subscription between JSON
 * and its model, reading and writing the required appKey and cluster strings.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.OnPusherConfigChangedSubscription
import com.apollographql.apollo.api.json.JsonReader

object AppKeyClusterAdapter :
    Adapter<OnPusherConfigChangedSubscription.OnNotificationsConfigurationChange> {
  /**
   * selectName reports the index of the matched entry, so position 0 must stay appKey and position
   * 1 must stay cluster.
   */
  private val RESPONSE_NAMES: List<String> = listOf("appKey", "cluster")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnPusherConfigChangedSubscription.OnNotificationsConfigurationChange {
    var appKey: String? = null
    var cluster: String? = null
    // Reads fields until selectName yields an index other than 0 or 1; a repeated field overwrites
    // the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> appKey = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cluster = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required; a missing one is reported through missingField before the object
    // is built.
    if (appKey == null) {
      missingField(reader, "appKey")
    }
    if (cluster == null) {
      missingField(reader, "cluster")
    }

    // Both values are non-null here because missingField never returns, so they can go to the
    // non-null constructor.
    return OnPusherConfigChangedSubscription.OnNotificationsConfigurationChange(
      appKey = appKey,
      cluster = cluster
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OnPusherConfigChangedSubscription.OnNotificationsConfigurationChange
  ) {
    // Emits only name/value pairs, so an object must already be open on the writer.
    writer.name("appKey")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, `value`.appKey)
    writer.name("cluster")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, `value`.cluster)
  }
}
