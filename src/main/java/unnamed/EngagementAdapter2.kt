/*
 * Reads and writes BranchOutEngagementFragment as JSON with five required fields through Apollo
 * adapters. fromJson matches each incoming name against FieldNames, reads the value with that
 * field's adapter, and stops once selectName returns an index outside 0..4. It then checks every
 * field with missingField before building the fragment. toJson writes the same five names in the
 * same order with the same adapters, so its output can be read back by fromJson.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import java.util.Date

internal object EngagementAdapter2 : Adapter<BranchOutEngagementFragment> {
    /**
     * selectName returns an index into this list, and the when branches in fromJson rely on it, so
     * reordering it means reordering those branches.
     */
    val FieldNames = listOf(
        "engagementId",
        "author",
        "createdAt",
        "target",
        "newConversationID",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BranchOutEngagementFragment {
        var engagementId: String? = null
        var author: BranchOutEngagementFragment.Author? = null
        var createdAt: Date? = null
        var target: BranchOutEngagementFragment.Target2? = null
        var newConversationID: String? = null

        while (true) {
            when (reader.selectName(FieldNames)) {
                0 -> engagementId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> author = Adapters.obj(TypenameFragmentAdapter, true).fromJson(reader, customScalarAdapters)
                2 -> createdAt = DateAdapterProvider.dateAdapter().fromJson(reader, customScalarAdapters)
                3 ->
                    target =
                        Adapters
                            .obj(LineFieldAdapter).fromJson(reader, customScalarAdapters)
                4 -> newConversationID = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // missingField returns Nothing, so it throws for a missing field. Past these checks each
        // local is smart-cast to non-null, which lets the constructor below take them.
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

        if (newConversationID == null) {
            missingField(reader, "newConversationID")
        }

        return BranchOutEngagementFragment(engagementId, author, createdAt, target, newConversationID)
    }

    /**
     * Neither method opens or closes the JSON object. The caller does that, for example an
     * Adapters.obj wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BranchOutEngagementFragment) {
        writer.name("engagementId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.engagementId)
        writer.name("author")
        Adapters.obj(TypenameFragmentAdapter, true).toJson(writer, customScalarAdapters, value.author)
        writer.name("createdAt")
        DateAdapterProvider.dateAdapter().toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("target")
        Adapters.obj(LineFieldAdapter).toJson(writer, customScalarAdapters, value.target)
        writer.name("newConversationID")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.newConversationID)
    }
}
