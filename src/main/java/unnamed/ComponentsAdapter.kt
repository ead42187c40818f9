/*
 * Decodes and encodes a template-details object whose only field is components, a list whose
 * elements go through ComponentAdapter by way of Apollo's list and obj adapters.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object ComponentsAdapter : JsonAdapter<WhatsappTemplateFragment.TemplateDetails> {
    val RESPONSE_NAMES = listOf("components")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhatsappTemplateFragment.TemplateDetails {
      var components: List<WhatsappTemplateFragment.Component>? = null
      // Any selectName result other than 0 ends the loop, so decoding stops at the first name not
      // in RESPONSE_NAMES.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> components = Adapters.list(Adapters.obj(ComponentAdapter, true)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A null components, meaning the key never came, goes to missingField instead of the
      // constructor.
      return WhatsappTemplateFragment.TemplateDetails(
              components = components ?: missingField(reader, "components")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhatsappTemplateFragment.TemplateDetails) {
      writer.name("components")
      Adapters.list(Adapters.obj(ComponentAdapter, true)).toJson(writer, customScalarAdapters, value.components)
    }
}
