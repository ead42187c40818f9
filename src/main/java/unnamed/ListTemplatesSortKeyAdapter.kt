/*
 * Apollo adapter that reads a ListTemplatesSortKey from a JSON string and writes the key back as
 * its raw string value.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.ListTemplatesSortKey
import com.apollographql.apollo.api.json.JsonReader

object ListTemplatesSortKeyAdapter : Adapter<ListTemplatesSortKey> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTemplatesSortKey {
      // nextString may return null; the !! makes a JSON null throw a NullPointerException before
      // fromRawValue is reached.
      val rawValue = reader.nextString()!!
      // Raw values are not checked here; fromRawValue maps unknown ones to UNKNOWN__.
      return ListTemplatesSortKey.fromRawValue(rawValue)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListTemplatesSortKey,
    ) {
      writer.value(value.rawValue)
    }
  }
