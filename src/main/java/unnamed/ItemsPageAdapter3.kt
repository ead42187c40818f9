/*
 * Reads and writes one page of the teams query: a list of teams plus a nextToken string.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetTeamsQuery
import com.apollographql.apollo.api.json.JsonReader

object ItemsPageAdapter3 : Adapter<GetTeamsQuery.GetTeams> {
    /**
     * Order gives selectName's indices: 0 reads items, 1 reads nextToken.
     */
    val FIELD_NAMES = listOf("items", "nextToken")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetTeamsQuery.GetTeams {
        var items: List<GetTeamsQuery.Item?>? = null
        var nextToken: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Both the list and each entry may be null; a field absent from the JSON stays
                // null, since nothing checks for it.
                0 -> items = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TeamAdapter)))).fromJson(reader, customScalarAdapters)
                1 -> nextToken = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetTeamsQuery.GetTeams(items = items, nextToken = nextToken)
    }

    /**
     * Always writes both names, emitting JSON null where a value is absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeamsQuery.GetTeams) {
        writer.name("items")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TeamAdapter)))).toJson(writer, customScalarAdapters, value.items)
        writer.name("nextToken")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
    }
}
