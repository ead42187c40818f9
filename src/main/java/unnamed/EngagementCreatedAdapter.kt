package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.OnWorkspaceEngagementCreatedSubscription
import com.apollographql.apollo.api.json.JsonReader

object EngagementCreatedAdapter : Adapter<OnWorkspaceEngagementCreatedSubscription.Data2> {
  /**
   * The index of a name in this list is what selectName returns to read.
   */
  val responseNames: List<String> = listOf("onGarrotiaWorkspaceEngagementCreated")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnWorkspaceEngagementCreatedSubscription.Data2
  ) {
    writer.name("onGarrotiaWorkspaceEngagementCreated")
    // Wrapped in nullable, so a null value is written as JSON null.
    Adapters.nullable(Adapters.obj(OnGarrotiaWorkspaceEngagementCreatedAdapter))
        .toJson(writer, customScalarAdapters, value.onGarrotiaWorkspaceEngagementCreated)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnWorkspaceEngagementCreatedSubscription.Data2 {
    var onGarrotiaWorkspaceEngagementCreated:
        OnWorkspaceEngagementCreatedSubscription.OnGarrotiaWorkspaceEngagementCreated? = null

    while (true) {
      // Any result other than 0 ends the loop. If the field never appears, it stays null.
      when (reader.selectName(responseNames)) {
        0 -> onGarrotiaWorkspaceEngagementCreated =
            Adapters.nullable(Adapters.obj(OnGarrotiaWorkspaceEngagementCreatedAdapter))
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OnWorkspaceEngagementCreatedSubscription.Data2(onGarrotiaWorkspaceEngagementCreated =
        onGarrotiaWorkspaceEngagementCreated)
  }
}
