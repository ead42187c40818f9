/*
 * Converts an OnSmsMmsMessage to and from JSON in two passes over the same object. The first pass
 * reads only __typename; the reader is then rewound and AudioAttachmentAdapter reads the base
 * message fragment. Writing mirrors this by emitting __typename first, then the fragment's fields.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameFieldAdapter: Adapter<MessageEngagementFragment.OnSmsMmsMessage> {
  private val RESPONSE_NAMES = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageEngagementFragment.OnSmsMmsMessage {
    var typename: String? = null
    while (true) {
      // Index 0 is __typename; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding lets the fragment adapter read the object from its start, including fields the
    // first pass did not take.
    reader.rewind()
    val baseMessageFragment = AudioAttachmentAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename is reported only after the fragment has been read.
    if (typename == null) {
      missingField(reader, "__typename")
    }
    return MessageEngagementFragment.OnSmsMmsMessage(
      __typename = typename,
      baseMessageFragment = baseMessageFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      MessageEngagementFragment.OnSmsMmsMessage) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AudioAttachmentAdapter.toJson(writer, customScalarAdapters, value.baseMessageFragment)
  }
}
