/*
 * Reads and writes the Message part of MessageEngagementFragment as JSON, passing its single
 * entity field to MessageUnionAdapter wrapped by Adapters.obj.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object EntityAdapter : JsonAdapter<MessageEngagementFragment.Message> {
  val FIELD_NAMES = listOf("entity")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageEngagementFragment.Message {
    var entity: MessageEngagementFragment.Entity? = null
    while (true) {
      // Any index other than 0, the position of "entity" in FIELD_NAMES, ends the loop.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> entity = Adapters.obj(MessageUnionAdapter, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If entity was never read, an input type error is raised instead of building a Message.
    return MessageEngagementFragment.Message(
      entity = entity ?: JsonReaderErrors.inputTypeError(reader, "entity")
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: MessageEngagementFragment.Message) {
    writer.name("entity")
    Adapters.obj(MessageUnionAdapter, true).toJson(writer, customScalarAdapters, value.entity)
  }
}
