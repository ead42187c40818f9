package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.ListTemplatesSortKey
import com.apollographql.apollo.api.json.JsonReader

object ListTemplatesSortKeyAdapter : Adapter<ListTemplatesSortKey> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTemplatesSortKey {
      // The !! throws if the reader yields null here.
      val rawValue = reader.nextString()!!
      // Raw values are not checked here; safeValueOf decides how unknown ones map.
      return ListTemplatesSortKey.safeValueOf(rawValue)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListTemplatesSortKey,
    ) {
      // Writes the raw string, so writing and reading back round-trip.
      writer.value(value.rawValue)
    }
  }
