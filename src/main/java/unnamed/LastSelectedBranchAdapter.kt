/*
 * Apollo adapter that reads and writes an Entity whose only field is lastSelectedBranch, handing
 * the nested object to DigitsAdapter wrapped so that JSON null is accepted.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import unnamed.PhoneCallTimelineResolverFragment.Entity
import unnamed.PhoneCallTimelineResolverFragment.LastSelectedBranch

object LastSelectedBranchAdapter : Adapter<Entity> {
  private val RESPONSE_NAMES: List<String> = listOf("lastSelectedBranch")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entity {
    var lastSelectedBranch: LastSelectedBranch? = null
    // Loops until selectName returns anything but 0, so a missing key or a null value leaves
    // lastSelectedBranch null in the built Entity.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> lastSelectedBranch = Adapters.nullable(Adapters.obj(DigitsAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Entity(
        lastSelectedBranch = lastSelectedBranch
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Entity) {
    // The key is always written; a null branch goes out through the nullable wrapper rather than
    // being skipped.
    writer.name("lastSelectedBranch")
    Adapters.nullable(Adapters.obj(DigitsAdapter, false)).toJson(writer, customScalarAdapters, value.lastSelectedBranch)
  }
}
