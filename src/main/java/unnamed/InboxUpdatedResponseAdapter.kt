/*
 * Converts the subscription payload, which holds a single nullable inbox-updated object, between
 * JSON and Data2. fromJson reads fields by name into a local and builds Data2 at the end. toJson
 * writes the same single field back. Both directions hand the nested object to
 * InboxUpdatedAdapter.
 */
package unnamed

import com.garrotia.api.graphql.OnGarrotiaWorkspaceInboxUpdatedSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object InboxUpdatedResponseAdapter : Adapter<OnGarrotiaWorkspaceInboxUpdatedSubscription.Data2> {
  val RESPONSE_NAMES = listOf(
    "onGarrotiaWorkspaceInboxUpdated"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnGarrotiaWorkspaceInboxUpdatedSubscription.Data2 {
    var onGarrotiaWorkspaceInboxUpdated: OnGarrotiaWorkspaceInboxUpdatedSubscription.OnGarrotiaWorkspaceInboxUpdated? = null
    // The loop runs until selectName returns anything but 0. If the field never appears, the local
    // stays null, which Data2 accepts because the field is nullable.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> onGarrotiaWorkspaceInboxUpdated = InboxUpdatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OnGarrotiaWorkspaceInboxUpdatedSubscription.Data2(
      onGarrotiaWorkspaceInboxUpdated = onGarrotiaWorkspaceInboxUpdated
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnGarrotiaWorkspaceInboxUpdatedSubscription.Data2
  ) {
    // The name is always written, and nullable() writes a JSON null when the value is null, so the
    // key is never dropped.
    writer.name("onGarrotiaWorkspaceInboxUpdated")
    InboxUpdatedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.onGarrotiaWorkspaceInboxUpdated)
  }
}
