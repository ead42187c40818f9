package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.type.TemplateType

/** Reads and writes the enum as its raw string; an unknown value reads as UNKNOWN__. */
object TemplateTypeAdapter : Adapter<TemplateType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TemplateType =
        TemplateType.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TemplateType) {
        writer.value(value.rawValue)
    }
}
