/*
 * Serializes a conversation-status input for Apollo GraphQL. toJson emits the status field only
 * when its Optional is Present. A nested adapter turns the enum into its raw string. Reading is
 * refused, since this type is only ever sent.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.GarrotiaWorkspaceConversationStatus

/** Writes the status criterion of a workspace conversation filter; an absent status writes no key. */
object StatusAdapter : Adapter<ConversationStatusInput> {
  /**
   * error() throws IllegalStateException, so any attempt to parse this input fails at once.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConversationStatusInput =
    error("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConversationStatusInput) {
    if (value.status is Optional.Present) {
      writer.name("status")
      // present() unwraps the Optional, and nullable() writes JSON null for a null status, or the
      // enum's raw value otherwise.
      Adapters.present(Adapters.nullable(StatusValueAdapter)).toJson(writer, customScalarAdapters, value.status)
    }
  }

  private object StatusValueAdapter : Adapter<GarrotiaWorkspaceConversationStatus> {
    /**
     * nextString()!! throws if the token is a JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarrotiaWorkspaceConversationStatus =
      GarrotiaWorkspaceConversationStatus.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarrotiaWorkspaceConversationStatus) {
      writer.value(value.rawValue)
    }
  }
}
