package unnamed

import com.garrotia.api.graphql.type.SystemEntities
import com.apollographql.apollo.api.json.JsonReader

object SystemEntitiesAdapter : JsonAdapter<SystemEntities> {
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SystemEntities {
        // A null JSON value throws at the non-null assertion; otherwise the raw string goes to
        // safeValueOf.
        return SystemEntities.safeValueOf(reader.nextString()!!)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemEntities) {
        writer.value(value.rawValue)
    }
}
