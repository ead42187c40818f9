/*
 * Apollo JSON adapter for TransferredPhoneCall.Tag. It reads the __typename field and a tag
 * fragment from the same JSON object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

internal object TypenameAdapter4 : JsonAdapter<TransferredPhoneCall.Tag> {
  private val responseNames: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TransferredPhoneCall.Tag {
    var __typename: String? = null
    // Reads fields until selectName reports a name outside responseNames or the object ends.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind returns the reader to the object's start so TagJsonAdapter can read the fragment's
    // fields from the same JSON.
    reader.rewind()
    val tagFragment = TagJsonAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename raises an input type error instead of building a Tag.
    return TransferredPhoneCall.Tag(
      typename = __typename ?: JsonReaderErrors.inputTypeError(reader, "__typename"),
      tagFragment = tagFragment
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TransferredPhoneCall.Tag
  ) {
    // The typename is written first, then the fragment adds its own fields to the same open
    // object.
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.typename)
    TagJsonAdapter.toJson(writer, customScalarAdapters, value.tagFragment)
  }
}
