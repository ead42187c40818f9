/*
 * Reads and writes the OnGenericException GraphQL type as JSON with two required string fields,
 * code and message. Reading matches each name to its position in KEYS and keeps the value in a
 * local, and writing emits both names in the same order.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.missingField
import com.garrotia.api.graphql.GetContactExtractQuery.OnGenericException

object ErrorJsonAdapter : Adapter<OnGenericException> {
    private val KEYS = listOf("code", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnGenericException {
        var code: String? = null
        var message: String? = null
        // Names may arrive in either order, and a repeated name overwrites the earlier value; any
        // selectName result other than 0 or 1 goes to the branch that finishes the object.
        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> code = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // missingField throws and returns Nothing, so past these checks the compiler
                    // treats both locals as non-null, and no null reaches the constructor.
                    if (code == null) {
                        missingField(reader, "code")
                    }
                    if (message == null) {
                        missingField(reader, "message")
                    }
                    return OnGenericException(code = code, message = message)
                }
            }
        }
    }

    /**
     * Emits only the name and value pairs, with no beginObject or endObject here, so opening and
     * closing the enclosing object is left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnGenericException) {
        writer.name("code")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("message")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
