/*
 * Reads and writes the GetCallTimeline query's data as JSON, with one response field holding a
 * nullable timeline object. fromJson scans field names until one it does not select, and toJson
 * writes that same single field.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.GetCallTimelineQuery.Data
import com.garrotia.api.graphql.GetCallTimelineQuery.GetCallTimelineByCallSidV2
import com.apollographql.apollo.api.json.JsonReader

object CallTimelineAdapter : Adapter<Data> {
  /**
   * selectName returns an index into this list, so 0 stands for the timeline field and any other
   * result ends the loop.
   */
  private val RESPONSE_NAMES = listOf("getCallTimelineByCallSidV2")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var callTimeline: GetCallTimelineByCallSidV2? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() lets a JSON null produce a null timeline instead of failing.
        0 -> callTimeline = GetCallTimelineByCallSidV2Adapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // An absent field also leaves the timeline null, because there is no missingField check here.
    return Data(
        getCallTimelineByCallSidV2 = callTimeline
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("getCallTimelineByCallSidV2")
    // A null timeline is written out as JSON null.
    GetCallTimelineByCallSidV2Adapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.getCallTimelineByCallSidV2)
  }
}
