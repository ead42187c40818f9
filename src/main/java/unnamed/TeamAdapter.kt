/*
 * Reads and writes one item of the teams query as JSON with four fields. Reading loops on
 * selectName, filling locals until no known field remains, then builds the item. Writing emits the
 * same four fields in a fixed order.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

object TeamAdapter : Adapter<com.garrotia.api.graphql.GetTeamsQuery.Item> {
  /**
   * The order matters because selectName returns an index into this list, and the when branches
   * below depend on those indices.
   */
  val RESPONSE_NAMES: List<String> = listOf("ID", "name", "agentsIds",
      "agentsCounter")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garrotia.api.graphql.GetTeamsQuery.Item {
    var id: String? = null
    var name: String? = null
    var agentsIds: List<Int?>? = null
    var agentsCounter: Int? = null
    while (true) {
      // Any result outside 0 to 3 ends the loop and moves on to building the item.
      when (reader.selectName(RESPONSE_NAMES)) {
        // The locals start as null, so a field that never appeared can be told apart from one that
        // was read.
        0 -> id = Adapters.nonNullStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = Adapters.nonNullStringAdapter.fromJson(reader, customScalarAdapters)
        // Both the list and its elements may be null; for example, [3, null, 7] and a null list
        // are both accepted.
        2 -> agentsIds = Adapters.nullable(Adapters.list(Adapters.nullableIntAdapter)).fromJson(reader,
            customScalarAdapters)
        3 -> agentsCounter = Adapters.nullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws when ID or name is absent, so the result always has both; agentsIds and
    // agentsCounter stay null if absent.
    return com.garrotia.api.graphql.GetTeamsQuery.Item(
      id = id ?: missingField(reader, "ID"),
      name = name ?: missingField(reader, "name"),
      agentsIds = agentsIds,
      agentsCounter = agentsCounter
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garrotia.api.graphql.GetTeamsQuery.Item) {
    // The JSON key is ID while the property is id, and reading and writing both use that key.
    writer.name("ID")
    Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("agentsIds")
    Adapters.nullable(Adapters.list(Adapters.nullableIntAdapter)).toJson(writer, customScalarAdapters,
        value.agentsIds)
    writer.name("agentsCounter")
    Adapters.nullableIntAdapter.toJson(writer, customScalarAdapters, value.agentsCounter)
  }
}
