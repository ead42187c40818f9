/*
 * Writes the four query variables into an object the caller has already begun, in the order
 * callUuids, token, limit, newestFirst. Each goes through the Optional helper below, so an Absent
 * variable leaves no key at all.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.GetCallTranscriptionsQuery

/** Writes the variables of GetCallTranscriptions: only those that are present, a present null as null. */
object GetCallTranscriptionsQueryWriter {
    fun write(writer: JsonWriter, value: GetCallTranscriptionsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        value.callUuids.write(writer, "callUuids") { uuids ->
            writer.beginArray()
            uuids.forEach { writer.value(it) }
            writer.endArray()
        }
        value.token.write(writer, "token") { writer.value(it) }
        value.limit.write(writer, "limit") { writer.value(it) }
        value.newestFirst.write(writer, "newestFirst") { writer.value(it) }
    }

    /**
     * Example: Absent writes nothing; Present(null) writes the name and then null; Present(5)
     * writes the name and hands 5 to writeValue.
     */
    private inline fun <T : Any> Optional<T?>.write(writer: JsonWriter, name: String, writeValue: (T) -> Unit) {
        if (this !is Optional.Present) return
        writer.name(name)
        val present = value
        if (present == null) writer.nullValue() else writeValue(present)
    }
}
