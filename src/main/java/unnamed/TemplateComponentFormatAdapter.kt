package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.TemplateComponentFormat
import com.apollographql.apollo.api.json.JsonReader

/**
 * Reads the value as a JSON string; a null token throws NullPointerException through the not-null
 * assertion below.
 */
object TemplateComponentFormatAdapter : Adapter<TemplateComponentFormat> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TemplateComponentFormat {
        // Enum values are serialized as their raw string
        return TemplateComponentFormat.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: TemplateComponentFormat) {
        // Enum values are serialized as their raw string
        writer.value(value.rawValue)
    }
}
