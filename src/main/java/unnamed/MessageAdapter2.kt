/*
 * Reads and writes a timeline object as JSON with Apollo. It reads __typename first, then rewinds
 * the reader so the shared entity fields are parsed from the same object.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

object MessageAdapter2 : Adapter<PhoneCallFragment.Timeline> {
  val TYPENAME_FIELDS = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PhoneCallFragment.Timeline {
    var __typename: String? = null

    while(true) {
      when (reader.selectName(TYPENAME_FIELDS)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewinding lets EntityResponseAdapter read the whole object again, including any names passed
    // over while scanning for __typename.
    reader.rewind()
    val entityResponseTimeline = EntityResponseAdapter.fromJson(reader, customScalarAdapters)

    // missingField throws, so a null typename never reaches the constructor.
    if (__typename == null) {
      missingField(reader, "__typename")
    }

    return PhoneCallFragment.Timeline(
      __typename,entityResponseTimeline
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: PhoneCallFragment.Timeline) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    EntityResponseAdapter.toJson(writer, customScalarAdapters, value.entityResponseTimeline)
  }
}
