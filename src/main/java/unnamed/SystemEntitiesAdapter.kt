package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.SystemEntities
import com.apollographql.apollo.api.json.JsonReader

object SystemEntitiesAdapter : Adapter<SystemEntities> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemEntities {
        // A null JSON value throws at the non-null assertion; otherwise the raw string goes to
        // fromRawValue.
        return SystemEntities.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemEntities) {
        writer.value(value.rawValue)
    }
}
