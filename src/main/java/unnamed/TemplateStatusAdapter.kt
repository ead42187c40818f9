package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.type.TemplateStatus

/** Reads and writes the enum as its raw string; an unknown value reads as UNKNOWN__. */
object TemplateStatusAdapter : Adapter<TemplateStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TemplateStatus =
        TemplateStatus.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TemplateStatus) {
        writer.value(value.rawValue)
    }
}
