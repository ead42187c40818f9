/*
 * Converts WorkspaceConversationWithUnreadFragment to and from Apollo JSON. Reading matches names
 * against RESPONSE_FIELDS by index, then rewinds the reader so that EngagementsFragmentAdapter
 * parses the same object again. Writing emits the two own fields first and then lets the fragment
 * adapter write its fields into the same object.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.json.JsonReader

object UnreadEngagementsAdapter : Adapter<WorkspaceConversationWithUnreadFragment> {
  val RESPONSE_FIELDS = listOf(
    "__typename",
    "unreadEngagements"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkspaceConversationWithUnreadFragment {
    var __typename:String? = null
    var unreadEngagements:Int? = null
    // selectName gives the index of a matching name in RESPONSE_FIELDS; any other result ends the
    // loop.
    loop@while(true) {
      when(reader.selectName(RESPONSE_FIELDS)) {
        0 -> __typename = NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> unreadEngagements = intAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The rewind is needed because the loop has already consumed the fields; without it, the
    // fragment adapter would start reading after them.
    val fragment_EngagementsFragment = reader.rewind().let {
      EngagementsFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    // If a field is absent from the JSON, missingField raises an error instead of building a
    // partial object.
    return WorkspaceConversationWithUnreadFragment(
      __typename = __typename ?: missingField(reader, "__typename"),
      unreadEngagements = unreadEngagements ?: missingField(reader, "unreadEngagements"),
      fragment_EngagementsFragment = fragment_EngagementsFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkspaceConversationWithUnreadFragment) {
    writer.name("__typename")
    NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("unreadEngagements")
    intAdapter.toJson(writer, customScalarAdapters, value.unreadEngagements)
    value.fragment_EngagementsFragment.let {
      EngagementsFragmentAdapter.toJson(writer, customScalarAdapters, it)
    }
  }
}
