/*
 * Converts UnreadConversationsCountResultFragment to and from Apollo JSON. fromJson reads the two
 * fields in any order by matching names against RESPONSE_NAMES, then fails if either was not read.
 * toJson writes both fields in a fixed order.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object SummaryAdapter3 : Adapter<UnreadConversationsCountResultFragment> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnreadConversationsCountResultFragment {
        var totalUnreadConversationsCount: Int? = null
        var userID: String? = null
        // selectName gives the index of the current name in RESPONSE_NAMES; any result other than
        // 0 or 1 ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Indexes 0 and 1 follow the order of RESPONSE_NAMES, so changing that list means
                // changing these branches too.
                0 -> totalUnreadConversationsCount = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> userID = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // missingField throws, so the constructor below never receives a null value.
        if (totalUnreadConversationsCount == null) {
            missingField(reader, "totalUnreadConversationsCount")
        }
        if (userID == null) {
            missingField(reader, "userID")
        }
        return UnreadConversationsCountResultFragment(
            totalUnreadConversationsCount = totalUnreadConversationsCount,
            userID = userID,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UnreadConversationsCountResultFragment,
    ) {
        // Only names and values are written; opening and closing the object is left to the caller.
        writer.name("totalUnreadConversationsCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalUnreadConversationsCount)
        writer.name("userID")
        StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    }

    public val RESPONSE_NAMES: List<String> = listOf("totalUnreadConversationsCount", "userID")
}
