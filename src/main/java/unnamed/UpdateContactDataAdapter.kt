/*
 * Converts the UpdateContact response between JSON and the mutation's types. The top level holds
 * one required field, read through a buffered UnionAdapter. That adapter reads through
 * ExtractResult and copies the extract or exception parts into this mutation's own classes.
 * Writing goes the other way: it builds GetContactExtractQuery types so that the query's adapters
 * emit the JSON.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.garrotia.api.graphql.GetContactExtractQuery
import com.garrotia.api.graphql.UpdateContactMutation

/** Reads the UpdateContact data: the updated phone extract, or the exception the API gave instead. */
object UpdateContactDataAdapter : Adapter<UpdateContactMutation.Data> {
    /**
     * Only index 0 is handled, and the loop stops at any other name.
     */
    private val RESPONSE_NAMES = listOf("updateGarrotiaExtract")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateContactMutation.Data {
        var result: UpdateContactMutation.UpdateGarrotiaExtract? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> result = Adapters.obj(UnionAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws when the field never arrived, so Data is never built without it.
        return UpdateContactMutation.Data(updateGarrotiaExtract = result ?: missingField(reader, "updateGarrotiaExtract"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateContactMutation.Data) {
        writer.name("updateGarrotiaExtract")
        Adapters.obj(UnionAdapter, true).toJson(writer, customScalarAdapters, value.updateGarrotiaExtract)
    }

    private object UnionAdapter : Adapter<UpdateContactMutation.UpdateGarrotiaExtract> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateContactMutation.UpdateGarrotiaExtract =
            ExtractResult.read(reader, customScalarAdapters).run {
                // Fields are copied in constructor order. A part that is null in the read result
                // stays null here.
                UpdateContactMutation.UpdateGarrotiaExtract(
                    __typename,
                    extract?.run { UpdateContactMutation.OnPhoneGarrotiaExtract(ID, avatar, companyName, emails, firstName, lastName, mainPhoneNumber, secondaryPhoneNumbers, note) },
                    userInputException?.run { UpdateContactMutation.OnUserInputException(code, message) },
                    genericException?.run { UpdateContactMutation.OnGenericException(code, message) },
                )
            }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateContactMutation.UpdateGarrotiaExtract) {
            // __typename goes first, followed by the fields of whichever part is present.
            writer.name("__typename").value(value.__typename)
            value.onPhoneGarrotiaExtract?.run { PhoneGarrotiaExtractAdapter.toJson(writer, customScalarAdapters, GetContactExtractQuery.OnPhoneGarrotiaExtract(ID, avatar, companyName, emails, firstName, lastName, mainPhoneNumber, secondaryPhoneNumbers, note)) }
            // Both exception kinds are written through the generic exception type, since each
            // carries only code and message.
            value.onUserInputException?.run { ErrorJsonAdapter.toJson(writer, customScalarAdapters, GetContactExtractQuery.OnGenericException(code, message)) }
            value.onGenericException?.run { ErrorJsonAdapter.toJson(writer, customScalarAdapters, GetContactExtractQuery.OnGenericException(code, message)) }
        }
    }
}
