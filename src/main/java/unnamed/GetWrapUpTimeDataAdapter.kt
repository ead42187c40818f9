/*
 * Reads and writes the data of the wrap-up time query: a single required root key, getAgentV2,
 * read as an object through WrapUpTimeAdapter.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.GetWrapUpTimeQuery

/** The data of GetWrapUpTime: the agent that getAgentV2 gives. */
object GetWrapUpTimeDataAdapter : Adapter<GetWrapUpTimeQuery.Data2> {
    private val RESPONSE_NAMES = listOf("getAgentV2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWrapUpTimeQuery.Data2 {
        var agent: GetWrapUpTimeQuery.GetAgentV2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The unbuffered obj() opens and closes the agent object around WrapUpTimeAdapter.
                0 -> agent = WrapUpTimeAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If getAgentV2 never appears, missingField throws rather than returning a Data2 without
        // an agent.
        return GetWrapUpTimeQuery.Data2(getAgentV2 = agent ?: missingField(reader, "getAgentV2"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWrapUpTimeQuery.Data2) {
        writer.name("getAgentV2")
        // toJson always writes the key, because getAgentV2 is not nullable here.
        WrapUpTimeAdapter.obj().toJson(writer, customScalarAdapters, value.getAgentV2)
    }
}
