/*
 * Reads and writes the JSON response of the create-contact mutation with Apollo adapters. The data
 * adapter looks up the createGarrotiaExtract field and hands its object to the union adapter. That
 * adapter parses it through ExtractResult.read and copies whichever branch matched into the
 * mutation's own types. ExtractResult reads __typename first, rewinds the reader and parses the
 * same object again with the GetContactExtract adapter for that type. Writing runs the other way:
 * the mutation's branches are turned back into GetContactExtract types so the same branch adapters
 * can emit them.
 */
package unnamed

import com.garrotia.api.graphql.GetContactExtractQuery

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.CreateContactMutation

/**
 * Read and write [CreateContactMutation.Data] objects.
 */
internal object CreateGarrotiaExtractDataAdapter : Adapter<CreateContactMutation.Data> {
    /**
     * These are the names selectName matches against; index 0 is the only field handled, and any
     * other result ends the read loop.
     */
    val RESPONSE_NAMES = listOf("createGarrotiaExtract")

    /**
     * Read the [CreateContactMutation.Data] object from a [reader], using
     * [customScalarAdapters] to decode custom scalar objects.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateContactMutation.Data {
        var createGarrotiaExtract: CreateContactMutation.CreateGarrotiaExtract? = null

        // A repeated createGarrotiaExtract key overwrites the value read earlier.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The obj adapter is created with buffering on, so the object is held in memory
                // and ExtractResult.read can rewind within it.
                0 -> createGarrotiaExtract = Adapters.obj(CreateGarrotiaExtractUnionAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField throws, so past this check createGarrotiaExtract is known to be non-null.
        if (createGarrotiaExtract == null) {
            missingField(reader, "createGarrotiaExtract")
        }

        return (CreateContactMutation.Data(
            createGarrotiaExtract = createGarrotiaExtract!!
        ))
    }

    /**
     * Write the [CreateContactMutation.Data] object to a [writer], using
     * [customScalarAdapters] to encode custom scalar objects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateContactMutation.Data) {
        writer.name("createGarrotiaExtract")
        // Writing uses the same buffered obj wrapper as reading.
        Adapters.obj(CreateGarrotiaExtractUnionAdapter, true).toJson(writer, customScalarAdapters, value.createGarrotiaExtract)
    }
}

/** The result union of CreateContact: the phone extract, or a user-input or generic exception. */
private object CreateGarrotiaExtractUnionAdapter : Adapter<CreateContactMutation.CreateGarrotiaExtract> {
    /**
     * For example, with __typename "GenericException" only onGenericException is set here, while
     * the phone-extract and user-input branches stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateContactMutation.CreateGarrotiaExtract =
        ExtractResult.read(reader, customScalarAdapters).run {
            CreateContactMutation.CreateGarrotiaExtract(
                __typename,
                extract?.run { CreateContactMutation.OnPhoneGarrotiaExtract(ID, avatar, companyName, emails, firstName, lastName, mainPhoneNumber, secondaryPhoneNumbers, note) },
                userInputException?.run { CreateContactMutation.OnUserInputException(code, message) },
                genericException?.run { CreateContactMutation.OnGenericException(code, message) },
            )
        }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateContactMutation.CreateGarrotiaExtract) {
        // __typename is written before any branch fields.
        writer.name("__typename").value(value.__typename)
        value.onPhoneGarrotiaExtract?.run { PhoneGarrotiaExtractAdapter.toJson(writer, customScalarAdapters, GetContactExtractQuery.OnPhoneGarrotiaExtract(ID, avatar, companyName, emails, firstName, lastName, mainPhoneNumber, secondaryPhoneNumbers, note)) }
        // Both exception branches carry only a code and a message. So the user-input branch is
        // wrapped in the same GetContactExtract exception type and written by the same
        // ErrorJsonAdapter.
        value.onUserInputException?.run { ErrorJsonAdapter.toJson(writer, customScalarAdapters, GetContactExtractQuery.OnGenericException(code, message)) }
        value.onGenericException?.run { ErrorJsonAdapter.toJson(writer, customScalarAdapters, GetContactExtractQuery.OnGenericException(code, message)) }
    }
}

/**
 * The result union that the extract mutations share, read with the adapters of GetContactExtract's
 * own branches: the __typename first, then the object again for the branch that type selects.
 */
internal class ExtractResult(
    val __typename: String,
    val extract: GetContactExtractQuery.OnPhoneGarrotiaExtract?,
    val userInputException: GetContactExtractQuery.OnGenericException?,
    val genericException: GetContactExtractQuery.OnGenericException?,
) {
    companion object {
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtractResult {
            var __typename: String? = null
            // This repeats only while selectName matches __typename, and a repeated key keeps the
            // last value.
            while (reader.selectName(listOf("__typename")) == 0) {
                __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Without a __typename no branch can be chosen, so reading fails here with an
            // IllegalStateException.
            checkNotNull(__typename) { "__typename was not found" }
            // Only the branch whose name equals __typename is parsed. For example,
            // "UserInputException" makes the first and third calls below return null.
            fun <T> branch(type: String, adapter: Adapter<T>): T? = if (__typename == type) {
                // Rewinding moves back to the start of the buffered object, so the branch adapter
                // reads every field again from the beginning.
                reader.rewind()
                adapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            return ExtractResult(
                __typename,
                branch("PhoneGarrotiaExtract", PhoneGarrotiaExtractAdapter),
                branch("UserInputException", ErrorJsonAdapter),
                branch("GenericException", ErrorJsonAdapter),
            )
        }
    }
}
