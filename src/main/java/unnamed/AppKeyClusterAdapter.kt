package unnamed

import com.garrotia.api.graphql.OnPusherConfigChangedSubscription
import com.apollographql.apollo.api.json.JsonReader

object AppKeyClusterAdapter :
    JsonAdapter<OnPusherConfigChangedSubscription.OnNotificationsConfigurationChange> {
  private val RESPONSE_NAMES: List<String> = listOf("appKey", "cluster")

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnPusherConfigChangedSubscription.OnNotificationsConfigurationChange {
    var appKey: String? = null
    var cluster: String? = null
    // Stops at the first name that is neither appKey nor cluster.
    while (true) {
      when (reader.B1(RESPONSE_NAMES)) {
        0 -> appKey = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
        1 -> cluster = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required; a missing one is reported through inputTypeError before the object
    // is built.
    if (appKey == null) {
      JsonReaderErrors.inputTypeError(reader, "appKey")
    }
    if (cluster == null) {
      JsonReaderErrors.inputTypeError(reader, "cluster")
    }

    return OnPusherConfigChangedSubscription.OnNotificationsConfigurationChange(
      appKey = appKey,
      cluster = cluster
    )
  }

  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OnPusherConfigChangedSubscription.OnNotificationsConfigurationChange
  ) {
    // Always writes both fields, appKey first.
    writer.name("appKey")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, `value`.appKey)
    writer.name("cluster")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, `value`.cluster)
  }
}
