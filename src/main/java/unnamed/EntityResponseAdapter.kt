/*
 * Parses and writes a response object with a single nullable entity field. The nested object is
 * handled by LastSelectedBranchAdapter, wrapped to be object- and null-aware.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

public object EntityResponseAdapter : Adapter<PhoneCallTimelineResolverFragment> {
    internal val RESPONSE_NAMES: List<String> = listOf(
        "entity"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneCallTimelineResolverFragment {
      // Stays null if the response has no entity key.
      var entity: PhoneCallTimelineResolverFragment.Entity? = null
      while (true) {
        // Index 0 is entity. Any other selectName result, for an unmatched name or the object's
        // end, breaks the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> entity = LastSelectedBranchAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhoneCallTimelineResolverFragment(
      entity = entity,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PhoneCallTimelineResolverFragment) {
      writer.name("entity")
      LastSelectedBranchAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.entity)
    }
}
