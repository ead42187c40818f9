/*
 * Converts the MMS configuration between JSON and LineResolverFragment.MmsConfiguration. Fields
 * are read by name and written in the fixed order maxNumberOfFiles, mediaTypes, totalSizeLimit.
 * Media types go through a list adapter of FileTypeRuleAdapter objects.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

/**
 * Reads and writes LineResolverFragment.MmsConfiguration. All three fields are required when reading.
 */
object MediaSettingsAdapter : Adapter<LineResolverFragment.MmsConfiguration> {
  /**
   * The index of each name in this list is the case number in fromJson, so reordering the list
   * means the when branches must change to match.
   */
  val RESPONSE_NAMES: List<String> = listOf("maxNumberOfFiles", "mediaTypes",
      "totalSizeLimit")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LineResolverFragment.MmsConfiguration {
    var maxNumberOfFiles: Int? = null
    var mediaTypes: List<LineResolverFragment.MediaType>? = null
    var totalSizeLimit: Int? = null

    // The loop stops once selectName returns any index outside 0 to 2, and fields that were not
    // read stay null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> maxNumberOfFiles = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> mediaTypes = Adapters.list(Adapters.obj(FileTypeRuleAdapter)).fromJson(reader,
            customScalarAdapters)
        2 -> totalSizeLimit = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each field that is still null goes to missingField together with its name, so that error
    // names the absent field.
    return LineResolverFragment.MmsConfiguration(
      maxNumberOfFiles = maxNumberOfFiles ?: missingField(reader,
          "maxNumberOfFiles"),
      mediaTypes = mediaTypes ?: missingField(reader, "mediaTypes"),
      totalSizeLimit = totalSizeLimit ?: missingField(reader, "totalSizeLimit")
    )
  }

  /**
   * Writes all three fields unconditionally, in the same order as RESPONSE_NAMES.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LineResolverFragment.MmsConfiguration,
  ) {
    writer.name("maxNumberOfFiles")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.maxNumberOfFiles)

    writer.name("mediaTypes")
    Adapters.list(Adapters.obj(FileTypeRuleAdapter)).toJson(writer, customScalarAdapters,
        value.mediaTypes)

    writer.name("totalSizeLimit")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.totalSizeLimit)
  }
}
