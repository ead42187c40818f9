/*
 * Converts Date values for the API's date-time scalar, parsing through DateFormatter2.parseDate
 * and writing Instant's ISO-8601 text in UTC.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.util.Date

/**
 * The adapter of the API's date-time scalar: an ISO-8601 instant such as "2025-01-31T10:00:00Z".
 */
object DateAdapterProvider {
    val dateAdapter: Adapter<Date> = object : Adapter<Date> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date {
            // A JSON null throws NullPointerException; text that parseDate rejects throws
            // IllegalStateException.
            val text = reader.nextString()!!
            return DateFormatter2.parseDate(text) ?: throw IllegalStateException("Not an ISO-8601 date-time: $text")
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) {
            // E.g. epoch millisecond 0 is written 1970-01-01T00:00:00Z.
            writer.value(value.toInstant().toString())
        }
    }
}
