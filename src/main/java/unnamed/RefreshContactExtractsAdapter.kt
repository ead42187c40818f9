/*
 * Converts the RefreshContactExtractsMutation Data to and from JSON. Data carries one required
 * object, refreshContactExtracts, and a private adapter handles its contents as a success flag.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.RefreshContactExtractsMutation.Data
import com.garrotia.api.graphql.RefreshContactExtractsMutation.RefreshContactExtracts

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object RefreshContactExtractsAdapter : Adapter<Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var refreshContactExtracts: RefreshContactExtracts? = null

        // Reads fields until reader.selectName returns something other than 0.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // A repeated key overwrites the earlier value.
                0 -> refreshContactExtracts = Adapters.obj(RefreshContactExtractsResultAdapter).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A response that lacks refreshContactExtracts fails here through missingField instead of
        // returning partial data.
        return Data(
            refreshContactExtracts = refreshContactExtracts ?: missingField(reader, "refreshContactExtracts")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("refreshContactExtracts")
        Adapters.obj(RefreshContactExtractsResultAdapter).toJson(writer, customScalarAdapters, value.refreshContactExtracts)
    }

    /**
     * reader.selectName results index into this list, so index 0 must stay refreshContactExtracts.
     */
    @JvmField
    val RESPONSE_KEYS = listOf("refreshContactExtracts")
}

/** The success flag of RefreshContactExtracts. */
private object RefreshContactExtractsResultAdapter : Adapter<RefreshContactExtracts> {
    /**
     * Hands the whole object read to SuccessFlag.read and wraps its result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshContactExtracts =
        RefreshContactExtracts(SuccessFlag.read(reader, customScalarAdapters))

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshContactExtracts) {
        // Writes only the success key, the single value the reader side builds from.
        writer.name("success").value(value.success)
    }
}
