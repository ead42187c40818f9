/*
 * Converts a Whatsapp model with one nullable date field, customerServiceWindowClosingTime, to and
 * from JSON.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

import java.util.Date

internal object CustomerServiceWindowAdapter : GraphQLAdapter<WorkspaceConversationFragment.Whatsapp> {
  private val RESPONSE_NAMES: List<String> = listOf("customerServiceWindowClosingTime")

  override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkspaceConversationFragment.Whatsapp {
    var __customerServiceWindowClosingTime: Date? = null
    // Reads names until selectName gives anything but 0, so an absent field leaves the date null.
    while(true) {
      when (jsonReader.selectName(RESPONSE_NAMES)) {
        0 -> __customerServiceWindowClosingTime = Adapters.NullableAdapter(DateAdapterProvider.Date).fromJson(jsonReader, customScalarAdapters)
        else -> break
      }
    }
    return WorkspaceConversationFragment.Whatsapp(
      customerServiceWindowClosingTime = __customerServiceWindowClosingTime
    )
  }

  /**
   * Writes only the name and value pair, with no object start or end; a null date goes to the
   * nullable adapter as is.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkspaceConversationFragment.Whatsapp) {
    writer.name("customerServiceWindowClosingTime")
    Adapters.NullableAdapter(DateAdapterProvider.Date).toJson(writer, customScalarAdapters, value.customerServiceWindowClosingTime)
  }
}
