/*
 * Reads and writes CallTimelineFragment, whose contents depend on __typename. fromJson first scans
 * for __typename, then rewinds the reader and parses the same object again with the fragment
 * adapter that matches that type, leaving the other fragment null. toJson writes __typename,
 * followed by the fields of whichever fragments are present.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

object ResponseAdapter : Adapter<CallTimelineFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CallTimelineFragment {
    var _typename: String? = null
    while(true) {
      when (reader.selectName(responseFields)) {
        0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without __typename no variant can be chosen, so parsing stops with IllegalStateException.
    if (_typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    var onGetTypedCallTimelineOutputV2:
        CallTimelineFragment.OnGetTypedCallTimelineOutputV2? = null
    if (_typename == "GetTypedCallTimelineOutputV2") {
        // Rewinding returns the reader to the start of this object, so the fragment adapter sees
        // every field, including those the first scan skipped.
        reader.rewind()
        onGetTypedCallTimelineOutputV2 =
            OnGetTypedCallTimelineOutputV2Adapter.fromJson(reader, customScalarAdapters)
    }

    var genericExceptionFragment: GenericExceptionFragment? = null
    // If the typename matches neither branch, both fragments stay null and only __typename is
    // kept.
    if (_typename == "GenericException") {
        reader.rewind()
        genericExceptionFragment =
            GenericExceptionAdapter.fromJson(reader, customScalarAdapters)
    }

    return CallTimelineFragment(
        onGetTypedCallTimelineOutputV2 = onGetTypedCallTimelineOutputV2,
        genericExceptionFragment = genericExceptionFragment,
        __typename = _typename
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CallTimelineFragment,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onGetTypedCallTimelineOutputV2 != null) {
      OnGetTypedCallTimelineOutputV2Adapter.toJson(writer,
          customScalarAdapters, value.onGetTypedCallTimelineOutputV2)
    }
    if (value.genericExceptionFragment != null) {
      GenericExceptionAdapter.toJson(writer, customScalarAdapters, value.genericExceptionFragment)
    }
  }

  val responseFields = listOf<String>(
    "__typename"
  )
}
