/*
 * Reads and writes a conversation-reopened engagement fragment as three JSON fields, engagement
 * id, author and creation date, without opening or closing an enclosing object itself. fromJson
 * accepts the fields in any order and then requires all three, while toJson writes them in a fixed
 * order.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import java.util.Date

object EngagementAdapter4 : Adapter<ConversationReopenedEngagementFragment> {

    /**
     * Positions in this list are the indices selectName returns, and the when branches match on
     * them.
     */
    val FIELD_NAMES: List<String> = listOf("engagementId", "author", "createdAt")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ConversationReopenedEngagementFragment {
        // Each stays null until its field is read, which is how an absent field is detected after
        // the loop.
        var _engagementId: String? = null
        var _author: ConversationReopenedEngagementFragment.Author? = null
        var _createdAt: Date? = null

        while (true) {
            // Any result outside 0 to 2 ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _engagementId =
                    Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                // The author object is read through the typename-resolving adapter and cast to the
                // fragment's Author type.
                1 -> _author = Adapters.obj(TypenameResolverAdapter, true).fromJson(
                    reader,
                    customScalarAdapters
                ) as ConversationReopenedEngagementFragment.Author
                2 -> _createdAt = DateAdapterProvider.dateAdapter().fromJson(reader, customScalarAdapters) as Date
                else -> break
            }
        }

        // missingField throws for the first field that is still null, checked in the order
        // engagementId, author, createdAt.
        return ConversationReopenedEngagementFragment(
            engagementId = _engagementId ?: missingField(reader, "engagementId"),
            author = _author ?: missingField(reader, "author"),
            createdAt = _createdAt ?: missingField(reader, "createdAt")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConversationReopenedEngagementFragment
    ) {
        writer.name("engagementId")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.engagementId)
        writer.name("author")
        Adapters.obj(TypenameResolverAdapter, true).toJson(writer, customScalarAdapters, value.author)
        writer.name("createdAt")
        DateAdapterProvider.dateAdapter().toJson(writer, customScalarAdapters, value.createdAt)
    }
}
