package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.SendMessageMutation

/** Writes SendMessageMutation's variables: the "input" object, leaving out its absent fields. */
object SendMessageSerializer {
    fun serialize(
        writer: JsonWriter,
        value: SendMessageMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("input")
        writer.beginObject()
        val input = value.input
        input.channel.writeIfPresent(writer, "channel") { writer.value(it.rawValue) }
        writer.name("externalNumber").value(input.externalNumber)
        writer.name("lineID").value(input.lineID)
        input.mediaKeys.writeIfPresent(writer, "mediaKeys") { keys ->
            writer.beginArray()
            keys.forEach { writer.value(it) }
            writer.endArray()
        }
        input.template.writeIfPresent(writer, "template") { writeTemplate(writer, it) }
        input.text.writeIfPresent(writer, "text") { writer.value(it) }
        writer.endObject()
    }

    private fun writeTemplate(writer: JsonWriter, template: WhatsAppTemplateInput) {
        writer.beginObject()
        writer.name("id").value(template.id)
        writer.name("components")
        writer.beginArray()
        template.components.forEach { component ->
            writer.beginObject()
            writer.name("type").value(component.type.rawValue)
            component.values.writeIfPresent(writer, "values") { values ->
                writer.beginArray()
                values.forEach { writer.value(it) }
                writer.endArray()
            }
            component.url.writeIfPresent(writer, "url") { writer.value(it) }
            writer.endObject()
        }
        writer.endArray()
        writer.endObject()
    }

    /** A present null is written as JSON null; an absent value writes nothing. */
    private fun <T : Any> Optional<T?>.writeIfPresent(writer: JsonWriter, name: String, write: (T) -> Unit) {
        if (this is Optional.Present) {
            writer.name(name)
            val present = value
            if (present == null) writer.nullValue() else write(present)
        }
    }
}
