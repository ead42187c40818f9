/*
 * Reads and writes the single nullable entity field of OnMessageEngagementResolver2 as JSON, and
 * hands the nested object to MessageEntityAdapter.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object EntityFieldAdapter : Adapter<OnMessageEngagementResolver2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnMessageEngagementResolver2 {
    var entity_: MessageEntityOther? = null
    while (true) {
      // Index 0 is the entity key; any other result ends the loop, and if the key never appears
      // entity_ stays null.
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into a null entity_ instead of failing.
        0 -> entity_ = MessageEntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OnMessageEngagementResolver2(entity_ = entity_)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnMessageEngagementResolver2) {
    // The entity key is always written, and a null entity_ is written as JSON null.
    writer.name("entity")
    MessageEntityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.entity_)
  }

  val RESPONSE_NAMES: List<String> = listOf("entity")
}
