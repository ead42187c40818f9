package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.UpdateAgentWorkingHoursMutation

public object UpdateAgentMutationAdapter : Adapter<UpdateAgentWorkingHoursMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("updateAgent")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateAgentWorkingHoursMutation.Data {
    var _updateAgent: UpdateAgentWorkingHoursMutation.UpdateAgent? = null

    // The loop ends as soon as selectName returns anything other than 0, the index of
    // "updateAgent".
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _updateAgent = UpdateAgentAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If "updateAgent" never appeared in the object, missingField handles the absence instead of
    // returning null data.
    return UpdateAgentWorkingHoursMutation.Data(
      updateAgent = _updateAgent ?: missingField(reader, "updateAgent")
    )
  }

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateAgentWorkingHoursMutation.Data) {
    // The field name must be written before its value, and only this one field is emitted.
    writer.name("updateAgent")
    UpdateAgentAdapter.obj().toJson(
      writer = writer,
      customScalarAdapters = customScalarAdapters,
      value = value.updateAgent
    )
  }
}
