/*
 * Lets a non-null JSON adapter handle nullable values: null is written as JSON null, and a JSON
 * null token is consumed and read back as null, while other values go to the wrapped adapter.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

class NullSafeAdapter<T : Any>(val wrappedAdapter: JsonAdapter<T>): JsonAdapter<T?> {
    init {
        // Wrapping twice is refused with IllegalStateException.
        check(wrappedAdapter !is NullSafeAdapter<*>) {
            "The adapter is already nullable"
        }
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: ScalarAdapterRegistry, value: T?) {
        if (value == null) {
            writer.nullValue()
        } else {
            wrappedAdapter.toJson(writer, customScalarAdapters, value)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: ScalarAdapterRegistry): T? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull()
            null
        } else {
            wrappedAdapter.fromJson(reader, customScalarAdapters)
        }
    }
}
