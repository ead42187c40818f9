/*
 * Converts a fragment line to and from JSON. It handles __typename itself and hands the same JSON
 * object to the entity data adapter for the remaining fields. Parsing therefore takes two passes
 * over the object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

internal object TypenameWrapperAdapter : Adapter<BranchOutChildEngagementFragment.Line2> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BranchOutChildEngagementFragment.Line2 {
    var typename: String? = null

    // The loop stops at the first field other than __typename, or at the end of the object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without the rewind, the entity adapter would start wherever the loop stopped.
    reader.rewind()
    val entityData = EntityDataAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename is reported through missingField rather than being left null.
    return BranchOutChildEngagementFragment.Line2(
      __typename = typename ?: missingField(reader, "__typename"),
      lineResolverFragment = entityData
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BranchOutChildEngagementFragment.Line2) {
    writer.name("__typename")
    NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    EntityDataAdapter.toJson(writer, customScalarAdapters, value.lineResolverFragment)
  }
}
