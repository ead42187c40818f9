package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.CreateContactMutation

/**
 * Read and write [CreateContactMutation.CreateContactData] objects.
 */
internal object CreateGarrotiaExtractDataAdapter : Adapter<CreateContactMutation.CreateContactData> {
    /**
     * selectName returns an index into this list, so position 0 is the first branch below.
     */
    val RESPONSE_NAMES = listOf("createGarrotiaExtract")

    /**
     * Read the [CreateContactMutation.CreateContactData] object from a [reader], using
     * [customScalarAdapters] to decode custom scalar objects.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateContactMutation.CreateContactData {
        var createGarrotiaExtract: CreateContactMutation.CreateContactGarrotiaExtract? = null

        // The loop ends at the first name that selectName does not match.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> createGarrotiaExtract = ErrorUnionAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField throws, so past this check createGarrotiaExtract is known to be non-null.
        if (createGarrotiaExtract == null) {
            missingField(reader, "createGarrotiaExtract")
        }

        return (CreateContactMutation.CreateContactData(
            createGarrotiaExtract = createGarrotiaExtract
        ))
    }

    /**
     * Write the [CreateContactMutation.CreateContactData] object to a [writer], using
     * [customScalarAdapters] to encode custom scalar objects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateContactMutation.CreateContactData) {
        // This writes the same single field name that fromJson reads, so the output reads back
        // with this adapter.
        writer.name("createGarrotiaExtract")
        ErrorUnionAdapter.obj(true).toJson(writer, customScalarAdapters, value.createGarrotiaExtract)
    }
}
