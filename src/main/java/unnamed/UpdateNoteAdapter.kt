/*
 * Converts UpdateNoteMutation.Data to and from JSON. Its single required updateNote object is
 * parsed and written by UpdateNoteResultAdapter.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.UpdateNoteMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER",  "LocalVariableName", "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantExplicitType", "RemoveRedundantQualifierName")
object UpdateNoteAdapter: Adapter<UpdateNoteMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "updateNote",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNoteMutation.Data {
    var updateNote: UpdateNoteMutation.UpdateNote? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
          // The true argument selects the buffered object wrapper, which holds the nested object
          // in memory so that a rewind inside it is possible.
          0 -> updateNote = Adapters.obj(UpdateNoteResultAdapter, true).fromJson(reader, customScalarAdapters)
          else -> break
      }
    }
    // An absent updateNote makes missingField throw rather than return Data with a null field.
    if (updateNote == null) {
      missingField(reader, "updateNote")
    }
    return UpdateNoteMutation.Data(
      updateNote = updateNote
    )
  }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNoteMutation.Data) {
    writer.name("updateNote")
    Adapters.obj(UpdateNoteResultAdapter, true).toJson(writer, customScalarAdapters, value.updateNote)
  }

}
