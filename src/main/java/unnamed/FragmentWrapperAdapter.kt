/*
 * Converts the OnConferencePhoneCall model to and from JSON. First __typename is read by name.
 * Then the reader is rewound so ConferencePhoneCallFragmentAdapter can read the same object as the
 * fragment. Writing emits __typename and then the fragment's fields into one object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader
import unnamed.ConferencePhoneCallQuery.OnConferencePhoneCall

public object FragmentWrapperAdapter : JsonAdapter<OnConferencePhoneCall> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnConferencePhoneCall {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind, the fragment adapter would start after the fields the scan already
    // consumed.
    reader.rewind()
    val conferencePhoneCallFragment = ConferencePhoneCallFragmentAdapter.fromJson(reader, customScalarAdapters)
    // If __typename was absent, missingField is called, but only after the fragment has already
    // been read.
    return OnConferencePhoneCall(
      __typename ?: missingField(reader, "__typename"),
      conferencePhoneCallFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OnConferencePhoneCall,
  ) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ConferencePhoneCallFragmentAdapter.toJson(writer, customScalarAdapters,
        value.conferencePhoneCallFragment)
  }
}
