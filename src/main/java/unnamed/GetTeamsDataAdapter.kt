/*
 * Reads and writes the data of the GetTeams query. Its single field getTeams is handled by
 * ItemsPageAdapter3, wrapped as an object adapter.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.GetTeamsQuery

public object GetTeamsDataAdapter : Adapter<GetTeamsQuery.Data2> {
  public val RESPONSE_NAMES: List<String> = listOf(
      "getTeams",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTeamsQuery.Data2 {
    var getTeams: GetTeamsQuery.GetTeams? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Adapters.obj reads getTeams as a nested JSON object through ItemsPageAdapter3.
        0 -> getTeams = Adapters.obj(ItemsPageAdapter3).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // getTeams is required: if the loop never selected it, missingField is called, so the missing
    // field fails instead of passing on null.
    return GetTeamsQuery.Data2(
      getTeams = getTeams ?: missingField(reader, "getTeams")
    )
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetTeamsQuery.Data2) {
    // Only the getTeams entry is written here; the caller opens and closes the enclosing object.
    writer.name("getTeams")
    Adapters.obj(ItemsPageAdapter3).toJson(writer, customScalarAdapters, value.getTeams)
  }
}
