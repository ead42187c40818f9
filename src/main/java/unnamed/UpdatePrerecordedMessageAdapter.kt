/*
 * Reads and writes the update-prerecorded-message mutation data as JSON. Its single field is
 * delegated to the object adapter built over PrerecordedOrNotFoundAdapter with true.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.UpdatePrerecordedMessageMutation

internal object UpdatePrerecordedMessageAdapter : Adapter<UpdatePrerecordedMessageMutation.Data> {
  private val RESPONSE_NAMES = listOf(
    "updatePrerecordedMessage"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdatePrerecordedMessageMutation.Data {
    var updatePrerecordedMessage: UpdatePrerecordedMessageMutation.UpdatePrerecordedMessage? =
        null

    // selectName gives the index of a listed name, so 0 means updatePrerecordedMessage. Any other
    // result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> updatePrerecordedMessage =
            Adapters.objectAdapter(PrerecordedOrNotFoundAdapter, true)
                .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the field never appeared, missingField throws instead of building Data with null.
    return UpdatePrerecordedMessageMutation.Data(
    updatePrerecordedMessage = updatePrerecordedMessage ?: missingField(reader, "updatePrerecordedMessage")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePrerecordedMessageMutation.Data
  ) {
    // Writes the field name, then the value, using the same adapter that reading uses.
    writer.name("updatePrerecordedMessage")
    Adapters.objectAdapter(PrerecordedOrNotFoundAdapter, true).toJson(writer, customScalarAdapters,
        value.updatePrerecordedMessage)
  }
}
