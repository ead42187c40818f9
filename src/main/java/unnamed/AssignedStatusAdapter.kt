/*
 * An Apollo adapter that stores AssignedStatus as its raw string: reading maps the string through
 * fromRawValue, and writing emits rawValue.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.AssignedStatus

object AssignedStatusAdapter : Adapter<AssignedStatus> {
  /**
   * A JSON null makes the !! throw instead of producing a status.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssignedStatus =
    AssignedStatus.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignedStatus) {
    writer.value(value.rawValue)
  }
}
