package unnamed

import com.apollographql.apollo.api.json.JsonReader
import unnamed.LastSelectedBranchQuery.Entity
import unnamed.LastSelectedBranchQuery.LastSelectedBranch

object LastSelectedBranchAdapter : JsonAdapter<Entity> {
  private val RESPONSE_NAMES: List<String> = listOf("lastSelectedBranch")

  /**
   * Reads names until selectName returns an unknown index. An absent field leaves
   * lastSelectedBranch null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entity {
    var lastSelectedBranch: LastSelectedBranch? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null is accepted here and also yields null.
        0 -> lastSelectedBranch = Adapters.nullable(Adapters.obj(DigitsAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Entity(
        lastSelectedBranch = lastSelectedBranch
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Entity) {
    // The field is always written, even when its value is null.
    writer.name("lastSelectedBranch")
    Adapters.nullable(Adapters.obj(DigitsAdapter, false)).toJson(writer, customScalarAdapters, value.lastSelectedBranch)
  }
}
