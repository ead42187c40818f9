/*
 * Reads and writes the header media example as JSON with a single field, headerHandle, holding a
 * list of non-null strings. Reading loops over field names and builds the object once selectName
 * stops matching; writing emits that one field.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.garrotia.api.graphql.ListTemplatesQuery.HeaderMediaExample
import com.apollographql.apollo.api.json.JsonReader

object HeaderHandleAdapter: Adapter<HeaderMediaExample> {
    private val HEADER_HANDLE_NAMES = listOf("headerHandle")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeaderMediaExample {
      var headerHandle: List<String>? = null
      while (true) {
        // selectName gives the index in HEADER_HANDLE_NAMES, so 0 means headerHandle; any other
        // result ends the loop.
        when (reader.selectName(HEADER_HANDLE_NAMES)) {
          0 -> headerHandle = Adapters.list(
              Adapters.NonNullStringAdapter
          ).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing headerHandle makes missingField throw instead of returning a partial object.
      return HeaderMediaExample(
          headerHandle = headerHandle ?: missingField(reader, "headerHandle")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: HeaderMediaExample) {
      writer.name("headerHandle")
      Adapters.list(
          Adapters.NonNullStringAdapter
      ).toJson(writer, customScalarAdapters, value.headerHandle)
    }
  }
