/*
 * Converts OnIncomingCallIVRBranchSelectedEvent to and from JSON as four string fields. fromJson
 * matches each name against fieldNames until the reader reports no match. It then passes any field
 * still missing to JsonReaderErrors.inputTypeError before building the event. toJson writes the
 * same four names in a fixed order.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object BranchDigitsEventAdapter : JsonAdapter<OnIncomingCallIVRBranchSelectedEvent> {
  /**
   * These indices must match the branches of fromJson's when: reordering this list without
   * changing those branches would store values in the wrong fields.
   */
  val fieldNames = listOf("branchName", "digits", "kind", "occurredAt")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnIncomingCallIVRBranchSelectedEvent {
    var branchName: String? = null
    var digits: String? = null
    var kind: String? = null
    var occurredAt: String? = null
    // A field that appears twice keeps the value read last.
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> branchName = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> digits = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> kind = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> occurredAt = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (branchName == null) {
      JsonReaderErrors.inputTypeError(reader, "branchName")
    }
    if (digits == null) {
      JsonReaderErrors.inputTypeError(reader, "digits")
    }
    if (kind == null) {
      JsonReaderErrors.inputTypeError(reader, "kind")
    }
    if (occurredAt == null) {
      JsonReaderErrors.inputTypeError(reader, "occurredAt")
    }
    return OnIncomingCallIVRBranchSelectedEvent(branchName, digits, kind, occurredAt)
  }

  /**
   * Writes only the name/value pairs; this method does not open or close the enclosing object.
   */
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: OnIncomingCallIVRBranchSelectedEvent) {
    writer.name("branchName")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.branchName)
    writer.name("digits")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.digits)
    writer.name("kind")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.kind)
    writer.name("occurredAt")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.occurredAt)
  }
}
