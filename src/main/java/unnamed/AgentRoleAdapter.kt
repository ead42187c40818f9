/*
 * Converts the GraphQL AgentRole enum to and from its JSON string form, so a role is read from and
 * written to JSON as its raw value.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.AgentRole
import com.apollographql.apollo.api.json.JsonReader

object AgentRoleAdapter : Adapter<AgentRole> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgentRole {
        // The `!!` makes a JSON null fail with an exception instead of producing a role. Any
        // string, known or not, is handed to fromRawValue.
        val rawValue = reader.nextString()!!
        return AgentRole.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AgentRole) {
        writer.value(value.rawValue)
    }
}
