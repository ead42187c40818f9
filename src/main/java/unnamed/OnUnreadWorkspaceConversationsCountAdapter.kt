/*
 * Parses the unread conversation count pushed by the subscription and writes it back. The outer
 * adapter accepts a null or absent wrapper object, while the private CountAdapter reads the object
 * inside and requires its count field.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.UnreadWorkspaceConversationsCountSubscription

/** The data of the UnreadWorkspaceConversationsCount subscription: the pushed count, if any. */
object OnUnreadWorkspaceConversationsCountAdapter : Adapter<UnreadWorkspaceConversationsCountSubscription.Data> {
    private val RESPONSE_NAMES = listOf("onGarrotiaUnreadWorkspaceConversationsCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnreadWorkspaceConversationsCountSubscription.Data {
        var count: UnreadWorkspaceConversationsCountSubscription.OnGarrotiaUnreadWorkspaceConversationsCount? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // For example {"count": 3} yields a wrapper with count 3, and a JSON null yields
                // Data with a null wrapper.
                0 -> count = CountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UnreadWorkspaceConversationsCountSubscription.Data(onGarrotiaUnreadWorkspaceConversationsCount = count)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnreadWorkspaceConversationsCountSubscription.Data) {
        writer.name("onGarrotiaUnreadWorkspaceConversationsCount")
        // Writes JSON null when the wrapper is null, matching what fromJson accepts.
        CountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.onGarrotiaUnreadWorkspaceConversationsCount)
    }

    /**
     * Handles only the inner object; its nullability is added at the call sites through
     * nullable().
     */
    private object CountAdapter : Adapter<UnreadWorkspaceConversationsCountSubscription.OnGarrotiaUnreadWorkspaceConversationsCount> {
        /**
         * A separate list from the outer RESPONSE_NAMES, since each adapter matches the names of
         * its own object level.
         */
        private val RESPONSE_NAMES = listOf("count")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnreadWorkspaceConversationsCountSubscription.OnGarrotiaUnreadWorkspaceConversationsCount {
            var count: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws, so an object that lacks count fails to parse instead of
            // defaulting to zero.
            return UnreadWorkspaceConversationsCountSubscription.OnGarrotiaUnreadWorkspaceConversationsCount(count = count ?: missingField(reader, "count"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnreadWorkspaceConversationsCountSubscription.OnGarrotiaUnreadWorkspaceConversationsCount) {
            writer.name("count")
            IntAdapter.toJson(writer, customScalarAdapters, value.count)
        }
    }
}
