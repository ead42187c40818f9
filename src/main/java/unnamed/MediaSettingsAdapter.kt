package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

/**
 * Reads and writes MmsConfiguration2. All three fields are required when reading.
 */
object MediaSettingsAdapter : Adapter<MmsConfiguration2> {
  val RESPONSE_NAMES: List<String> = listOf("maxNumberOfFiles", "mediaTypes",
      "totalSizeLimit")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MmsConfiguration2 {
    var maxNumberOfFiles: Int? = null
    var mediaTypes: List<FileTypeRule>? = null
    var totalSizeLimit: Int? = null

    // selectName returns the position in RESPONSE_NAMES, so the when branches must keep that
    // order. Any other result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> maxNumberOfFiles = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> mediaTypes = Adapters.list(Adapters.obj(FileTypeRuleAdapter)).fromJson(reader,
            customScalarAdapters)
        2 -> totalSizeLimit = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A field absent from the JSON makes missingField throw, so a partial object is never built.
    return MmsConfiguration2(
      maxNumberOfFiles = maxNumberOfFiles ?: JsonReaders.missingField(reader,
          "maxNumberOfFiles"),
      mediaTypes = mediaTypes ?: JsonReaders.missingField(reader, "mediaTypes"),
      totalSizeLimit = totalSizeLimit ?: JsonReaders.missingField(reader, "totalSizeLimit")
    )
  }

  /**
   * Writes only the field names and values. The enclosing object's start and end belong to the
   * caller.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MmsConfiguration2,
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
