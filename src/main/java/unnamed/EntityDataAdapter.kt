/*
 * Apollo JSON adapter for LineResolverFragment: fromJson reads only the "entity" field through
 * TypenameDataAdapter, and toJson writes it back the same way.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.json.JsonReader

public object EntityDataAdapter : Adapter<LineResolverFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("entity")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LineResolverFragment {
    var __entity: LineResolverFragment.Entity? = null
    while(true) {
      // Index 0 means the "entity" name was read; any other result from selectName ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __entity = Adapters.obj(TypenameDataAdapter, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing or null entity is reported through missingField instead of
    // building a fragment.
    if (__entity == null) {
      missingField(reader, "entity")
    }
    return LineResolverFragment(
      entity = __entity
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LineResolverFragment
  ) {
    // Writes the field name first, then hands the object body to the same adapter used for
    // reading.
    writer.name("entity")
    Adapters.obj(TypenameDataAdapter, true).toJson(writer, customScalarAdapters, value.entity)
  }
}
