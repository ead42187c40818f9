/*
 * Converts an Entity to and from Apollo JSON as an object with a single type field, and
 * SystemEntitiesAdapter handles the value itself.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.garrotia.api.graphql.type.SystemEntities
import com.apollographql.apollo.api.json.JsonReader

public object EntityTypeAdapter : Adapter<Entity> {
  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf("type")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entity {
    var type: SystemEntities? = null
    
    while(true) {
      // Any name other than type ends the reading.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> type = SystemEntitiesAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If type was never read, missingField raises an error instead of building an Entity with a
    // null type.
    return Entity(
      type = type ?: missingField(reader, "type")
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Entity,
  ) {
    writer.name("type")
    SystemEntitiesAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
