/*
 * Converts the UpdateUser response between JSON and UpdateUserMutation.Data. The outer adapter
 * reads the optional updateAgent object through UpdatedAgentAdapter, which reads only the agent's
 * ID. Both adapters use the same select loop, matching names by their index in RESPONSE_NAMES.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.UpdateUserMutation

/** The data of UpdateUser: updateAgent { ID }, null when the server updated no agent. */
object UpdateUserDataAdapter : Adapter<UpdateUserMutation.Data> {
    /**
     * Index 0 is the only accepted name, and any other name ends the loop.
     */
    private val RESPONSE_NAMES = listOf("updateAgent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserMutation.Data {
        var agent: UpdateUserMutation.UpdateAgent? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable lets a JSON null give a null agent. There is no missingField check
                // here, so a missing key also leaves agent null.
                0 -> agent = UpdatedAgentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateUserMutation.Data(updateAgent = agent)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserMutation.Data) {
        // The key is always written, as a JSON null when there is no agent.
        writer.name("updateAgent")
        UpdatedAgentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.updateAgent)
    }

    private object UpdatedAgentAdapter : Adapter<UpdateUserMutation.UpdateAgent> {
        /**
         * This list is separate from the outer one, and its index 0 means ID.
         */
        private val RESPONSE_NAMES = listOf("ID")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserMutation.UpdateAgent {
            var id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An agent object without an ID throws, even though the agent as a whole may be null.
            return UpdateUserMutation.UpdateAgent(ID = id ?: missingField(reader, "ID"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserMutation.UpdateAgent) {
            writer.name("ID")
            StringAdapter.toJson(writer, customScalarAdapters, value.ID)
        }
    }
}
