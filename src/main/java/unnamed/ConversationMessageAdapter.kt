/*
 * Converts a conversation message fragment between its GraphQL JSON form and
 * ConversationMessageFragment. Reading accepts the fields in any order: each name is matched
 * against the companion's fieldNames list, and the returned index picks the adapter that decodes
 * it. Any of the five fields still unset afterwards is reported through missingField. Writing
 * emits the same five fields in list order with the same adapters. The author object adapter is
 * built with true and the target one with false, and both directions use the same flags.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import java.util.Date

class ConversationMessageAdapter : Adapter<ConversationMessageFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConversationMessageFragment {
        var engagementId: String? = null
        var author: ConversationMessageFragment.Author? = null
        var createdAt: Date? = null
        var target: ConversationMessageFragment.Target? = null
        var parentConversationID: String? = null

        while (true) {
            // selectName gives the index of the next name in fieldNames, and any result outside 0
            // to 4 ends the loop, so the branch numbers must stay in step with the list order.
            when (reader.selectName(fieldNames)) {
                0 -> engagementId = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> author = Adapters.obj(AuthorAdapter.instance, true).fromJson(reader, customScalarAdapters)
                2 -> createdAt = DateAdapterProvider.dateAdapter().fromJson(reader, customScalarAdapters)
                3 -> target = Adapters.obj(LineAdapter.instance, false).fromJson(reader, customScalarAdapters)
                4 -> parentConversationID = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField is reached for any field the loop never set, so the constructor below only
        // runs when all five were read.
        if (engagementId == null) {
            missingField(reader, "engagementId")
        }

        if (author == null) {
            missingField(reader, "author")
        }

        if (createdAt == null) {
            missingField(reader, "createdAt")
        }

        if (target == null) {
            missingField(reader, "target")
        }

        if (parentConversationID == null) {
            missingField(reader, "parentConversationID")
        }

        return ConversationMessageFragment(engagementId, author, createdAt, target, parentConversationID)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConversationMessageFragment) {
        writer.name("engagementId")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.engagementId)
        writer.name("author")
        Adapters.obj(AuthorAdapter.instance, true).toJson(writer, customScalarAdapters, value.author)
        writer.name("createdAt")
        DateAdapterProvider.dateAdapter().toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("target")
        Adapters.obj(LineAdapter.instance, false).toJson(writer, customScalarAdapters, value.target)
        writer.name("parentConversationID")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.parentConversationID)
    }

    companion object {
        val instance = ConversationMessageAdapter()
        /**
         * A name's position here is the number selectName returns and the branch fromJson takes,
         * so reordering this list changes which adapter decodes which field.
         */
        val fieldNames = listOf(
            "engagementId",
            "author",
            "createdAt",
            "target",
            "parentConversationID"
        )
    }
}
