/*
 * Serializes the labels criterion of a conversation search input for Apollo. toJson writes eq and
 * in only when they are Optional.Present, and each label goes through the nested LabelValueAdapter
 * as its raw string. Reading is refused.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.GarrotiaWorkspaceConversationLabels

/** Writes the labels criterion of a workspace conversation filter; only present fields get a key. */
object LabelAdapter : Adapter<SearchableGarrotiaWorkspaceConversationLabelsInput> {
  /**
   * An input type is only ever sent, so reading one throws IllegalStateException through error.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchableGarrotiaWorkspaceConversationLabelsInput =
    error("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchableGarrotiaWorkspaceConversationLabelsInput) {
    // An Absent field writes no key at all, unlike a present null, which writes the key.
    if (value.eq is Optional.Present) {
      writer.name("eq")
      Adapters.present(LabelValueAdapter).toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.`in` is Optional.Present) {
      writer.name("in")
      // The in list itself may be null but its elements may not; a list of two labels is written
      // as their two raw strings.
      Adapters.present(Adapters.nullable(Adapters.list(LabelValueAdapter))).toJson(writer, customScalarAdapters, value.`in`)
    }
  }

  private object LabelValueAdapter : Adapter<GarrotiaWorkspaceConversationLabels> {
    /**
     * The label comes from fromRawValue on the string, and the !! throws if the JSON value is
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarrotiaWorkspaceConversationLabels =
      GarrotiaWorkspaceConversationLabels.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarrotiaWorkspaceConversationLabels) {
      writer.value(value.rawValue)
    }
  }
}
