/*
 * Reads and writes this message variant, whose JSON combines a __typename string with the fields
 * of the base message fragment. Reading first scans for __typename, then rewinds and hands the
 * same object to BaseMessageFragmentAdapter. Writing emits __typename and lets that adapter append
 * its fields to the same object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

public object TypenameFragmentAdapter2 : JsonAdapter<MessageEngagementFragment.OnWhatsappContactsMessage> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      MessageEngagementFragment.OnWhatsappContactsMessage {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewinding returns the reader to the object's start, so the fragment adapter sees every
    // field, including those the loop above passed over.
    reader.rewind()
    val baseMessageFragment = BaseMessageFragmentAdapter.fromJson(reader, customScalarAdapters)

    if (typename == null) {
      // The missing-typename check runs only after the fragment has been parsed.
      inputTypeError(reader, "__typename")
    }

    return MessageEngagementFragment.OnWhatsappContactsMessage(
      typename = typename,
      baseMessageFragment = baseMessageFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters,
      value: MessageEngagementFragment.OnWhatsappContactsMessage) {
    writer.name("__typename")
    NonNullStringAdapter.toJson(writer, customScalarAdapters, value.typename)
    BaseMessageFragmentAdapter.toJson(writer, customScalarAdapters, value.baseMessageFragment)
  }
}
