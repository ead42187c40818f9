/*
 * Parses the call timeline object in two passes over the same JSON. The first pass finds
 * __typename; after a rewind, ResponseAdapter reads the whole object as the fragment.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.GetCallTimelineQuery

/** The timeline of GetCallTimeline: its __typename, and CallTimelineFragment read from the same object. */
object GetCallTimelineByCallSidV2Adapter : Adapter<GetCallTimelineQuery.GetCallTimelineByCallSidV2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCallTimelineQuery.GetCallTimelineByCallSidV2 {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // checkNotNull throws IllegalStateException when __typename is absent, before any fragment is
    // read.
    checkNotNull(typename) { "__typename was not found" }
    // rewind returns the reader to the start of the object, because the first pass has already
    // moved past fields the fragment needs.
    reader.rewind()
    return GetCallTimelineQuery.GetCallTimelineByCallSidV2(typename, ResponseAdapter.fromJson(reader, customScalarAdapters))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCallTimelineQuery.GetCallTimelineByCallSidV2) {
    // __typename is not written here; only ResponseAdapter's output goes into the object.
    ResponseAdapter.toJson(writer, customScalarAdapters, value.callTimelineFragment)
  }
}
