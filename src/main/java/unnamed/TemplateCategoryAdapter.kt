package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.type.TemplateCategory

/** Reads and writes the enum as its raw string; an unknown value reads as UNKNOWN__. */
object TemplateCategoryAdapter : Adapter<TemplateCategory> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TemplateCategory =
        TemplateCategory.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TemplateCategory) {
        writer.value(value.rawValue)
    }
}
