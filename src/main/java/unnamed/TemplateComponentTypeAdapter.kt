/*
 * Converts TemplateComponentType to and from its raw string value in Apollo JSON.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.TemplateComponentType
import com.apollographql.apollo.api.json.JsonReader

object TemplateComponentTypeAdapter : Adapter<TemplateComponentType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TemplateComponentType {
        // nextString()!! throws if the reader yields null; otherwise the raw string is mapped
        // through fromRawValue.
        return TemplateComponentType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TemplateComponentType) {
        writer.value(value.rawValue)
    }
}
