/*
 * Converts the GraphQL source app logo object to and from JSON, using a single nullable "png"
 * string field.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.SearchContactsByPhoneNumbersQuery

object PngAdapter : Adapter<SearchContactsByPhoneNumbersQuery.SourceAppLogo> {
  private val FormatNames = listOf(
    "png"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchContactsByPhoneNumbersQuery.SourceAppLogo {
    var png: String? = null
    // Reads names until selectName returns anything other than 0, the index of "png" in
    // FormatNames; if the key never appears, png stays null.
    while(true) {
      when (reader.selectName(FormatNames)) {
        0 -> png = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SearchContactsByPhoneNumbersQuery.SourceAppLogo(
      png = png
    )
  }

  /**
   * Always writes the "png" name and leaves a null value to the nullable string adapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchContactsByPhoneNumbersQuery.SourceAppLogo) {
    writer.name("png")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.png)
  }
}
