/*
 * Parses and writes the error object. Its code and message fields are both required non-null
 * strings. Reading collects them by name in any order and fails if either is missing. Writing
 * emits them in a fixed order.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

object ErrorAdapter : Adapter<ErrorData> {
        private val RESPONSE_NAMES =
            listOf(
                "code",
                "message"
            )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ErrorData {
            var code: String? = null
            var message: String? = null
            // Each selectName result is the field's index in RESPONSE_NAMES, and any other result
            // ends the loop. A repeated field keeps its last value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> code = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> message = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField never returns, which lets code and message be smart-cast below. The
            // code check comes first, so when both fields are absent the error names code.
            if (code == null) {
                missingField(reader, "code")
            }
            if (message == null) {
                missingField(reader, "message")
            }
            return ErrorData(
                code = code,
                message = message
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ErrorData
        ) {
            // Writes only names and values; the caller opens and closes the enclosing object.
            writer.name("code")
            Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("message")
            Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }
