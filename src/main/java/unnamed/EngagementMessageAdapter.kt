/*
 * Converts MessageEngagementFragment to and from JSON, field by field, for engagementId, author,
 * createdAt and message. Both directions work inside an object the caller has already opened.
 * fromJson never begins or ends that object, and toJson only writes names and values.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

import java.util.Date

object EngagementMessageAdapter : Adapter<MessageEngagementFragment> {
  private val RESPONSE_NAMES = listOf("engagementId", "author", "createdAt", "message")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
   MessageEngagementFragment {
    var engagementId: String? = null
    var author: MessageEngagementFragment.Author? = null
    var createdAt: Date? = null
    var message: MessageEngagementFragment.Message? = null

    // selectName gives the index of each listed key in RESPONSE_NAMES, and any other result ends
    // the loop. A key seen twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> engagementId = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> author = Adapters.obj(EngagementAuthorAdapter, true)
            .fromJson(reader, customScalarAdapters)
        2 -> createdAt = DateAdapterProvider.adapter().fromJson(reader,
            customScalarAdapters)
        3 -> message = Adapters.obj(MessageEngagementEntityAdapter).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Each field still null after the loop goes to missingField. A response lacking createdAt, for
    // example, fails here instead of producing a partial fragment.
    return MessageEngagementFragment(
        engagementId = engagementId ?: missingField(reader, "engagementId"),
        author = author ?: missingField(reader, "author"),
        createdAt = createdAt ?: missingField(reader, "createdAt"),
        message = message ?: missingField(reader, "message")
      )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MessageEngagementFragment,
  ) {
    // Fields are written in the same order as RESPONSE_NAMES, each value through the adapter its
    // reading branch uses.
    writer.name("engagementId")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.engagementId)
    writer.name("author")
    Adapters.obj(EngagementAuthorAdapter, true).toJson(writer,
        customScalarAdapters, value.author)
    writer.name("createdAt")
    DateAdapterProvider.adapter().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("message")
    Adapters.obj(MessageEngagementEntityAdapter).toJson(writer, customScalarAdapters,
        value.message)
  }
}
