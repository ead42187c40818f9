/*
 * Turns an adapter for single elements into one for JSON arrays, passing each element to the
 * wrapped adapter in order. Output order matches input order.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

class ListJsonAdapter<T>(private val wrappedAdapter: JsonAdapter<T>) : JsonAdapter<List<T>> {
  override fun read(reader: JsonReader, customScalarAdapters: ScalarAdapters): List<T> {
    val list = mutableListOf<T>()

    reader.beginArray()
    // Reads elements until the array has none left; an empty array yields an empty list.
    while (reader.hasNext()) {
      list.add(wrappedAdapter.read(reader, customScalarAdapters))
    }
    reader.endArray()

    return list
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: ScalarAdapters, value: List<T>) {
    writer.beginArray()
    for (v in value) {
      wrappedAdapter.write(writer, customScalarAdapters, v)
    }
    writer.endArray()
  }
}
