/*
 * Reads and writes a GraphQL union Entity made of a __typename plus one optional field per message
 * type. Reading first scans the current object for __typename. For each of eight type conditions,
 * it then checks whether that name matches, rewinds the reader to the object's start and lets the
 * fragment adapter read the whole object again. Writing emits __typename, then lets each non-null
 * fragment adapter write its fields into the same object. The reader must support rewind, and
 * write never begins or ends an object, so the caller must already have one open.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader
import unnamed.MessageQuery.Entity
import unnamed.MessageQuery.OnSmsMmsMessage
import unnamed.MessageQuery.OnWhatsappButtonMessage
import unnamed.MessageQuery.OnWhatsappContactsMessage
import unnamed.MessageQuery.OnWhatsappLocationMessage
import unnamed.MessageQuery.OnWhatsappMediaMessage
import unnamed.MessageQuery.OnWhatsappTemplateMessage
import unnamed.MessageQuery.OnWhatsappTextMessage
import unnamed.MessageQuery.OnWhatsappUnsupportedMessage

object MessageUnionAdapter : JsonAdapter<Entity> {
  /**
   * Only __typename is selected here; selectName yields index 0 for it, and any other field ends
   * the scan.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entity {
    var _typename: String? = null
    // The loop breaks on the first field that is not __typename, so __typename must come first in
    // the object or it is never read.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // No type condition can be checked without a name, so a missing __typename fails instead of
    // producing an empty Entity.
    if (_typename == null) throw IllegalStateException("__typename was not found")

    var _onSmsMmsMessage: OnSmsMmsMessage? = null
    // Each condition is checked on its own against _typename. For example, "WhatsappTextMessage"
    // fills only _onWhatsappTextMessage, and an unknown name leaves every fragment null.
    if(TypeConditions.matches(TypeConditions.possibleTypes("SmsMmsMessage"), customScalarAdapters.variables, _typename, customScalarAdapters.executionContext, null)) {
      // Going back to the object's start lets the fragment adapter see every field, including
      // __typename and the fields after the point where the scan stopped.
      reader.rewind()
      _onSmsMmsMessage = TypenameFieldAdapter.read(reader, customScalarAdapters)
    }

    var _onWhatsappTextMessage: OnWhatsappTextMessage? = null
    if(TypeConditions.matches(TypeConditions.possibleTypes("WhatsappTextMessage"), customScalarAdapters.variables, _typename, customScalarAdapters.executionContext, null)) {
      reader.rewind()
      _onWhatsappTextMessage = WhatsappTextMessageAdapter.read(reader, customScalarAdapters)
    }

    var _onWhatsappMediaMessage: OnWhatsappMediaMessage? = null
    if(TypeConditions.matches(TypeConditions.possibleTypes("WhatsappMediaMessage"), customScalarAdapters.variables, _typename, customScalarAdapters.executionContext, null)) {
      reader.rewind()
      _onWhatsappMediaMessage = WhatsappMediaMessageAdapter.read(reader, customScalarAdapters)
    }

    var _onWhatsappTemplateMessage: OnWhatsappTemplateMessage? = null
    if(TypeConditions.matches(TypeConditions.possibleTypes("WhatsappTemplateMessage"), customScalarAdapters.variables, _typename, customScalarAdapters.executionContext, null)) {
      reader.rewind()
      _onWhatsappTemplateMessage = WhatsappTemplateMessageAdapter.read(reader, customScalarAdapters)
    }

    var _onWhatsappButtonMessage: OnWhatsappButtonMessage? = null
    if(TypeConditions.matches(TypeConditions.possibleTypes("WhatsappButtonMessage"), customScalarAdapters.variables, _typename, customScalarAdapters.executionContext, null)) {
      reader.rewind()
      _onWhatsappButtonMessage = WhatsappButtonMessageAdapter.read(reader, customScalarAdapters)
    }

    var _onWhatsappContactsMessage: OnWhatsappContactsMessage? = null
    if(TypeConditions.matches(TypeConditions.possibleTypes("WhatsappContactsMessage"), customScalarAdapters.variables, _typename, customScalarAdapters.executionContext, null)) {
      reader.rewind()
      _onWhatsappContactsMessage = TypenameFragmentAdapter.read(reader, customScalarAdapters)
    }

    var _onWhatsappLocationMessage: OnWhatsappLocationMessage? = null
    if(TypeConditions.matches(TypeConditions.possibleTypes("WhatsappLocationMessage"), customScalarAdapters.variables, _typename, customScalarAdapters.executionContext, null)) {
      reader.rewind()
      _onWhatsappLocationMessage = TypenameAdapter.read(reader, customScalarAdapters)
    }

    var _onWhatsappUnsupportedMessage: OnWhatsappUnsupportedMessage? = null
    if(TypeConditions.matches(TypeConditions.possibleTypes("WhatsappUnsupportedMessage"), customScalarAdapters.variables, _typename, customScalarAdapters.executionContext, null)) {
      reader.rewind()
      _onWhatsappUnsupportedMessage = WhatsappUnsupportedMessageAdapter.read(reader, customScalarAdapters)
    }

    // Fragments whose condition did not match stay null, so callers tell the variant apart by
    // typename or by which field is non-null.
    return Entity(
      typename = _typename,
      onSmsMmsMessage = _onSmsMmsMessage,
      onWhatsappTextMessage = _onWhatsappTextMessage,
      onWhatsappMediaMessage = _onWhatsappMediaMessage,
      onWhatsappTemplateMessage = _onWhatsappTemplateMessage,
      onWhatsappButtonMessage = _onWhatsappButtonMessage,
      onWhatsappContactsMessage = _onWhatsappContactsMessage,
      onWhatsappLocationMessage = _onWhatsappLocationMessage,
      onWhatsappUnsupportedMessage = _onWhatsappUnsupportedMessage
    )
  }

  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Entity
  ) {
    // __typename goes first, which is the position the scan in read relies on.
    writer.name("__typename")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.typename)

    // Null fragments are skipped, so only the matched fragments add fields to the object.
    if (value.onSmsMmsMessage != null) {
      TypenameFieldAdapter.write(writer, customScalarAdapters, value.onSmsMmsMessage)
    }

    if (value.onWhatsappTextMessage != null) {
      WhatsappTextMessageAdapter.write(writer, customScalarAdapters, value.onWhatsappTextMessage)
    }

    if (value.onWhatsappMediaMessage != null) {
      WhatsappMediaMessageAdapter.write(writer, customScalarAdapters, value.onWhatsappMediaMessage)
    }

    if (value.onWhatsappTemplateMessage != null) {
      WhatsappTemplateMessageAdapter.write(writer, customScalarAdapters, value.onWhatsappTemplateMessage)
    }

    if (value.onWhatsappButtonMessage != null) {
      WhatsappButtonMessageAdapter.write(writer, customScalarAdapters, value.onWhatsappButtonMessage)
    }

    if (value.onWhatsappContactsMessage != null) {
      TypenameFragmentAdapter.write(writer, customScalarAdapters, value.onWhatsappContactsMessage)
    }

    if (value.onWhatsappLocationMessage != null) {
      TypenameAdapter.write(writer, customScalarAdapters, value.onWhatsappLocationMessage)
    }

    if (value.onWhatsappUnsupportedMessage != null) {
      WhatsappUnsupportedMessageAdapter.write(writer, customScalarAdapters, value.onWhatsappUnsupportedMessage)
    }
  }
}
