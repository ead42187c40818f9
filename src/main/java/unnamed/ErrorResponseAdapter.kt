/*
 * Converts the contact-creation mutation's user-input error to and from JSON through its code and
 * message strings. Reading fills a local for each field it recognises, and writing emits both
 * fields in a fixed order.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.CreateContactMutation

object ErrorResponseAdapter : Adapter<CreateContactMutation.OnUserInputException> {
    /**
     * A name's index in this list is the branch number in the selectName switch in fromJson.
     */
    val RESPONSE_NAMES = listOf("code", "message")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreateContactMutation.OnUserInputException {
        var code: String? = null
        var message: String? = null

        // Loops until selectName returns an index other than 0 or 1, and that ends reading; a
        // repeated field overwrites its earlier value.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> code = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If either field was never read, missingField raises an error instead of building the
        // object.
        return CreateContactMutation.OnUserInputException(
            code = code ?: missingField(reader, "code"),
            message = message ?: missingField(reader, "message")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateContactMutation.OnUserInputException
    ) {
        writer.name("code")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.code)

        writer.name("message")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
