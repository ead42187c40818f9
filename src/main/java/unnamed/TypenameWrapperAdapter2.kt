/*
 * Reads and writes the OnTimeline model. After the __typename scan, the reader is rewound and
 * EntityResponseAdapter parses the whole object as the timeline fragment. Writing puts __typename
 * and then the fragment's fields into the same object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader
import unnamed.TimelineQuery.OnTimeline

public object TypenameWrapperAdapter2 : JsonAdapter<OnTimeline> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnTimeline {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The rewind lets the fragment adapter see the fields the scan already consumed, including
    // __typename.
    reader.rewind()
    val timelineFragment = EntityResponseAdapter.fromJson(reader, customScalarAdapters)
    // A null __typename goes to missingField, after the fragment has already been read.
    return OnTimeline(
      __typename ?: missingField(reader, "__typename"),
      timelineFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OnTimeline,
  ) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    EntityResponseAdapter.toJson(writer, customScalarAdapters, value.timelineFragment)
  }
}
