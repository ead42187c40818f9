/*
 * Reads and writes an OnTemplateBodyExample's bodyText as a list of lists of non-null strings.
 * read loops over field names until one outside responseFields appears. write emits only the name
 * and value, so the caller must already have opened the enclosing object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object BodyTextAdapter : JsonAdapter<WhatsappTemplateFragment.OnTemplateBodyExample> {
  val responseFields = listOf("bodyText")

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhatsappTemplateFragment.OnTemplateBodyExample {
    var bodyText: List<List<String>>? = null
    while (true) {
      when (reader.selectName(responseFields)) {
        0 -> bodyText = Adapters.list(Adapters.list(Adapters.NonNullStringAdapter)).read(reader, customScalarAdapters)
        else -> break
      }
    }
    // A payload without bodyText leaves it null and reaches missingField, e.g. {} ends the loop at
    // once.
    if (bodyText == null) {
      JsonReaderErrors.missingField(reader, "bodyText")
    }
    return WhatsappTemplateFragment.OnTemplateBodyExample(
      bodyText = bodyText
    )
  }

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhatsappTemplateFragment.OnTemplateBodyExample) {
    writer.name("bodyText")
    Adapters.list(Adapters.list(Adapters.NonNullStringAdapter)).write(writer, customScalarAdapters, value.bodyText)
  }
}
