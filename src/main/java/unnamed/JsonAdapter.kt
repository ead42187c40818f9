/*
 * Contract for writing a T to JSON and reading it back, both using the given custom scalar
 * adapters.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

interface JsonAdapter<T> {

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: ScalarAdapterSet,
        `value`: T,
    )

    fun read(reader: JsonReader, customScalarAdapters: ScalarAdapterSet): T
}
