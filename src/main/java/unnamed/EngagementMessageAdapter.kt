package unnamed

import com.apollographql.apollo.api.json.JsonReader

import java.util.Date

object EngagementMessageAdapter : JsonAdapter<MessageEngagementFragment> {
  private val RESPONSE_NAMES = listOf("engagementId", "author", "createdAt", "message")

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
   MessageEngagementFragment {
    var engagementId: String? = null
    var author: MessageEngagementFragment.Author? = null
    var createdAt: Date? = null
    var message: MessageEngagementFragment.Message? = null

    // selectName gives the index in RESPONSE_NAMES, so the branch numbers must follow that list.
    // Reading stops when no listed name matches.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> engagementId = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
        // The author adapter is wrapped with the flag set to true here and in write. Changing only
        // one side makes read and write disagree.
        1 -> author = Adapters.obj(EngagementAuthorAdapter, true)
            .read(reader, customScalarAdapters)
        2 -> createdAt = DateAdapterProvider.adapter().read(reader,
            customScalarAdapters)
        3 -> message = Adapters.obj(MessageEngagementEntityAdapter).read(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // All four fields are required. A response without createdAt, for example, reaches the error
    // call instead of getting a default.
    return MessageEngagementFragment(
        engagementId = engagementId ?: JsonReaderErrors.inputTypeError(reader, "engagementId"),
        author = author ?: JsonReaderErrors.inputTypeError(reader, "author"),
        createdAt = createdAt ?: JsonReaderErrors.inputTypeError(reader, "createdAt"),
        message = message ?: JsonReaderErrors.inputTypeError(reader, "message")
      )
  }

  override fun write(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      value: MessageEngagementFragment,
  ) {
    // Fields are written in RESPONSE_NAMES order.
    writer.name("engagementId")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.engagementId)
    writer.name("author")
    Adapters.obj(EngagementAuthorAdapter, true).write(writer,
        customScalarAdapters, value.author)
    writer.name("createdAt")
    DateAdapterProvider.adapter().write(writer, customScalarAdapters, value.createdAt)
    writer.name("message")
    Adapters.obj(MessageEngagementEntityAdapter).write(writer, customScalarAdapters,
        value.message)
  }
}
