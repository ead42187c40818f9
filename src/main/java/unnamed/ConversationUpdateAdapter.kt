/*
 * Writes the GraphQL input type WorkspaceInboxUpdatedFilterInput as JSON fields for Apollo and
 * refuses to read it. Each field is written only when its value is Optional.Present, so an absent
 * field is left out of the output entirely. For the nullable fields, Present(null) writes an
 * explicit null. The enclosing object is opened and closed by the caller, since toJson writes only
 * names and values.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

object ConversationUpdateAdapter : Adapter<WorkspaceInboxUpdatedFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkspaceInboxUpdatedFilterInput {
    // An input type only travels in requests, so any attempt to decode one throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkspaceInboxUpdatedFilterInput) {
    if (value.assignedStatus is Optional.Present) {
      writer.name("assignedStatus")
      Adapters.present(Adapters.nullable(AssignedStatusAdapter)).toJson(writer, customScalarAdapters, value.assignedStatus)
    }
    if (value.labels is Optional.Present) {
      writer.name("labels")
      Adapters.present(Adapters.nullable(Adapters.obj(LabelAdapter))).toJson(writer, customScalarAdapters, value.labels)
    }
    if (value.lastEngagementAt is Optional.Present) {
      writer.name("lastEngagementAt")
      Adapters.present(Adapters.nullable(Adapters.obj(ComparisonFilterAdapter))).toJson(writer, customScalarAdapters, value.lastEngagementAt)
    }
    if (value.lineIds is Optional.Present) {
      writer.name("lineIds")
      Adapters.present(Adapters.nullable(Adapters.obj(LineIdAdapter))).toJson(writer, customScalarAdapters, value.lineIds)
    }
    if (value.status is Optional.Present) {
      writer.name("status")
      Adapters.present(Adapters.nullable(Adapters.obj(StatusAdapter))).toJson(writer, customScalarAdapters, value.status)
    }
    // unread uses the non-null Boolean adapter, so unlike the fields above it cannot be sent as an
    // explicit null.
    if (value.unread is Optional.Present) {
      writer.name("unread")
      Adapters.present(Adapters.NonNullBooleanAdapter).toJson(writer, customScalarAdapters, value.unread)
    }
  }
}
