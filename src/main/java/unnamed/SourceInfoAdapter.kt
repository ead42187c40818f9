/*
 * Converts SearchContactsQuery.Extract to and from JSON. fromJson reads keys in any order,
 * matching each by its position in RESPONSE_KEYS. The five String fields must then be present,
 * while sourceAppLogo and sourceAppName may stay null. toJson writes all seven keys in
 * RESPONSE_KEYS order.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.SearchContactsQuery

object SourceInfoAdapter : Adapter<SearchContactsQuery.Extract> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchContactsQuery.Extract {
    // Every field starts null, so after the loop a null marks a key that never arrived.
    var ID: String? = null
    var sourceId: String? = null
    var sourceAppID: String? = null
    var externalLink: String? = null
    var externalID: String? = null
    var sourceAppLogo: SearchContactsQuery.SourceAppLogo? = null
    var sourceAppName: String? = null
    while (true) {
      // Branches 0 to 6 match the positions in RESPONSE_KEYS; reordering that list without
      // renumbering these branches would put values into the wrong fields.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> ID = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> sourceId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> sourceAppID = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> externalLink = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> externalID = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // The logo is the only nested object. It is read through SourceAppLogoAdapter, and
        // nullable() admits a JSON null.
        5 -> sourceAppLogo = SourceAppLogoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        6 -> sourceAppName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws for any required key that never arrived. A response without, for
    // example, externalID fails here rather than yielding a partial Extract.
    return SearchContactsQuery.Extract(
      ID = ID ?: missingField(reader, "ID"),
      sourceId = sourceId ?: missingField(reader, "sourceId"),
      sourceAppID = sourceAppID ?: missingField(reader, "sourceAppID"),
      externalLink = externalLink ?: missingField(reader, "externalLink"),
      externalID = externalID ?: missingField(reader, "externalID"),
      sourceAppLogo = sourceAppLogo,
      sourceAppName = sourceAppName
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchContactsQuery.Extract
  ) {
    writer.name("ID")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.ID)
    writer.name("sourceId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.sourceId)
    writer.name("sourceAppID")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.sourceAppID)
    writer.name("externalLink")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.externalLink)
    writer.name("externalID")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.externalID)
    writer.name("sourceAppLogo")
    // A null sourceAppLogo or sourceAppName is still written under its key as JSON null.
    SourceAppLogoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sourceAppLogo)
    writer.name("sourceAppName")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceAppName)
  }

  /**
   * These spellings must match the response keys exactly, including the capitalised ID and
   * sourceAppID.
   */
  val RESPONSE_KEYS: List<String> = listOf("ID", "sourceId", "sourceAppID", "externalLink",
      "externalID", "sourceAppLogo", "sourceAppName")
}
