/*
 * Apollo adapter that only writes a ModalBodyInput as a JSON object. Reading one throws, because
 * the type is only used as input. body is always written. buttons and header are written only when
 * they are Optional.Present, so an absent field is left out of the JSON rather than sent as null.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object ModalBodyAdapter : Adapter<ModalBodyInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModalBodyInput {
    // Input objects are only ever serialized into requests, so parsing one from a response is
    // treated as an error.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ModalBodyInput,
  ) {
    writer.name("body")
    // body is a required list of non-null objects, each written by DdKeyValueAdapter.
    DdKeyValueAdapter.obj().list().toJson(writer, customScalarAdapters, value.body)
    if (value.buttons is Optional.Present) {
      writer.name("buttons")
      // The chain reads inside out: list items may be null, the list itself may be null, and
      // present unwraps the Present value before writing.
      DdKeyValueAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.buttons)
    }
    if (value.header is Optional.Present) {
      writer.name("header")
      HeaderAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.header)
    }
  }
}
