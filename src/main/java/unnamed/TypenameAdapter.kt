/*
 * Converts an internal tag between JSON and ConferencePhoneCallFragment.InternalTag. Reading makes
 * two passes over the same object: the first collects __typename, then the reader rewinds and
 * TagJsonAdapter reads the fragment fields from the start. Writing emits __typename and then hands
 * the remaining fields to TagJsonAdapter within the same object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

/**
 * Reads and writes an internal tag: its `__typename` followed by the tag fragment fields.
 */
object TypenameAdapter : JsonAdapter<ConferencePhoneCallFragment.InternalTag> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConferencePhoneCallFragment.InternalTag {
    var typename_: kotlin.String? = null

    while(true) {
      // RESPONSE_NAMES holds only __typename, so a result of 0 stores the typename and any other
      // result ends the loop.
      when (reader.B1(RESPONSE_NAMES)) {
        0 -> typename_ = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }

    // Goes back to the object's start so TagJsonAdapter sees every field, including those the
    // first pass went over.
    reader.rewind()
    val callTagFragment = TagJsonAdapter.read(reader, customScalarAdapters)
    // A missing __typename is reported only after the fragment has been read.
    if (typename_ == null) JsonReaderErrors.inputTypeError(reader, "__typename")
    return ConferencePhoneCallFragment.InternalTag(typename_ , callTagFragment)
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ConferencePhoneCallFragment.InternalTag) {
    // Neither beginObject nor endObject is called here, so the caller must already have the object
    // open.
    writer.name("__typename")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.typename)
    TagJsonAdapter.write(writer, customScalarAdapters, value.callTagFragment)
  }
}
