/*
 * Converts one Extract record of the contacts-by-phone query between JSON and its object form.
 * fromJson reads fields by name in whatever order they come, matching each name's position in
 * RESPONSE_NAMES to a local variable, then requires the five non-null strings before building the
 * record. toJson writes all seven fields in list order. The logo goes through PngAdapter wrapped
 * as nullable, and sourceAppName through the nullable string adapter, so only those two may be
 * null.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.garrotia.api.graphql.SearchContactsByPhoneNumbersQuery
import com.apollographql.apollo.api.json.JsonReader

public object ExternalLinkAdapter : Adapter<SearchContactsByPhoneNumbersQuery.Extract> {
  /**
   * Positions matter: selectName returns an index into this list and the branches in fromJson
   * switch on those indices, so reordering or inserting names silently remaps fields.
   */
  public val RESPONSE_NAMES: List<String> = listOf("ID", "sourceId", "sourceAppID", "externalLink", "externalID", "sourceAppLogo", "sourceAppName")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchContactsByPhoneNumbersQuery.Extract {
    var id: String? = null
    var sourceId: String? = null
    var sourceAppID: String? = null
    var externalLink: String? = null
    var externalID: String? = null
    var sourceAppLogo: SearchContactsByPhoneNumbersQuery.SourceAppLogo? = null
    var sourceAppName: String? = null
    // Loops until selectName yields no listed index; a later duplicate name overwrites the earlier
    // value.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.nonNullStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> sourceId = Adapters.nonNullStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> sourceAppID = Adapters.nonNullStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> externalLink = Adapters.nonNullStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> externalID = Adapters.nonNullStringAdapter.fromJson(reader, customScalarAdapters)
        // The nullable wrapper lets a JSON null through, and a missing key also leaves the logo
        // null without any error.
        5 -> sourceAppLogo = Adapters.nullable(Adapters.adapt(PngAdapter)).fromJson(reader, customScalarAdapters)
        // Not checked below, so an absent or null name is accepted.
        6 -> sourceAppName = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The non-null adapter never yields null, so a null here means the key was absent;
    // missingField reports that by name.
    if (id == null) {
      missingField(reader, "ID")
    }
    if (sourceId == null) {
      missingField(reader, "sourceId")
    }
    if (sourceAppID == null) {
      missingField(reader, "sourceAppID")
    }
    if (externalLink == null) {
      missingField(reader, "externalLink")
    }
    if (externalID == null) {
      missingField(reader, "externalID")
    }
    return SearchContactsByPhoneNumbersQuery.Extract(
        id = id,
        sourceId = sourceId,
        sourceAppID = sourceAppID,
        externalLink = externalLink,
        externalID = externalID,
        sourceAppLogo = sourceAppLogo,
        sourceAppName = sourceAppName
    )
  }

  /**
   * Writes only names and values, so the caller must already have opened the enclosing JSON
   * object; null logo and name are written as JSON nulls, not skipped.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SearchContactsByPhoneNumbersQuery.Extract) {
    writer.name("ID")
    Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("sourceId")
    Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.sourceId)
    writer.name("sourceAppID")
    Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.sourceAppID)
    writer.name("externalLink")
    Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.externalLink)
    writer.name("externalID")
    Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.externalID)
    writer.name("sourceAppLogo")
    Adapters.nullable(Adapters.adapt(PngAdapter)).toJson(writer, customScalarAdapters, value.sourceAppLogo)
    writer.name("sourceAppName")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.sourceAppName)
  }
}
