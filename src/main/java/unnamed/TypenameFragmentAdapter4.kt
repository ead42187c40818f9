/*
 * Reads and writes a MissedInboundPhoneCall2.Assigned by taking its __typename and then parsing
 * the same JSON object again as a TimeRangeAdapter fragment. Writing emits the type name first and
 * then the fragment's fields.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

internal object TypenameFragmentAdapter4 : JsonAdapter<MissedInboundPhoneCall2.Assigned> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MissedInboundPhoneCall2.Assigned {
    var __typename: String? = null
    while (true) {
      // selectName returns the index of a matched name, so the loop stops at the first field that
      // is not __typename.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding lets the fragment adapter read the object from its start, including the fields
    // already passed.
    reader.rewind()
    val assignedFragment = TimeRangeAdapter.read(reader, customScalarAdapters)

    // A missing __typename is reported through missingField rather than left null.
    return MissedInboundPhoneCall2.Assigned(
        __typename = __typename ?: missingField(reader, "__typename"),
        assignedFragment = assignedFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: MissedInboundPhoneCall2.Assigned) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.__typename)
    TimeRangeAdapter.write(writer, customScalarAdapters, value.assignedFragment)
  }
}
