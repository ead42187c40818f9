/*
 * Writes a ConversationUpdatedFilterInput to JSON, including only the fields that are set; reading
 * one back is not supported.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

public object UpdateConversationInputAdapter : Adapter<ConversationUpdatedFilterInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConversationUpdatedFilterInput {
        // GraphQL input objects are only ever sent, so parsing one always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ConversationUpdatedFilterInput) {
    // Absent fields are skipped entirely, while Present(null) writes an explicit null; e.g.
    // Present("c1") writes "conversationID": "c1".
    if (value.conversationID is Optional.Present) {
      writer.name("conversationID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.conversationID)
    }
    if (value.updatedAt is Optional.Present) {
      writer.name("updatedAt")

      // present() unwraps the Optional, nullable() lets a null through, and obj() writes the
      // comparison filter as a nested object.
      ComparisonFilterAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.updatedAt)
    }
  }
}
