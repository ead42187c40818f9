/*
 * Converts the footer-component fragment to and from JSON, reading and writing its single required
 * text field.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object TextAdapter : JsonAdapter<WhatsappTemplateFragment.OnTemplateFooterComponent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhatsappTemplateFragment.OnTemplateFooterComponent {
      var text: kotlin.String? = null
      while (true) {
        // Any field other than text ends the loop, so text is read only if it comes before
        // unrelated fields.
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> text = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (text == null) {
        // A missing text is reported through the reader's error helper instead of building an
        // object with no text.
        JsonReaderErrors.inputTypeError(reader, "text")
      }
      return WhatsappTemplateFragment.OnTemplateFooterComponent(
        text
      )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: WhatsappTemplateFragment.OnTemplateFooterComponent) {
      writer.name("text")
      Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }

    val RESPONSE_FIELDS: List<String>  = Collections2.listOf(
      "text"
    )
}
