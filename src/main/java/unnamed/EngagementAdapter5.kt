/*
 * Apollo adapter that reads and writes a closed engagement fragment as a JSON object with
 * engagementId, author and createdAt. fromJson walks the object's keys, stores each recognised
 * field, and then checks that none is still null. toJson writes the same three names in a fixed
 * order. Strings use the built-in non-null adapter, author goes through a nullable wrapper over
 * TypenameAdapter6, and dates use DateAdapterProvider.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import java.util.Date

public object ClosedEngagementFragmentImplorImpl : Adapter<ClosedEngagementFragmentImpl> {
    val RESPONSE_NAMES =
        listOf(
            "engagementId",
            "author",
            "createdAt",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClosedEngagementFragmentImpl {
        var engagementId: String? = null
        var author: ClosedEngagementFragmentImpl.Author? = null
        var createdAt: Date? = null

        // selectName gives the index of the next key in RESPONSE_NAMES; any other result ends the
        // loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> engagementId = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> author = Adapters.nullable(TypenameAdapter6, true).fromJson(reader, customScalarAdapters)
                2 -> createdAt = DateAdapterProvider.dateAdapter().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A field that stayed null, whether it was absent or an explicit JSON null, is reported
        // through missingField. As a result, author is required even though it is read with a
        // nullable adapter.
        if (engagementId == null) {
            missingField(reader, "engagementId")
        }
        if (author == null) {
            missingField(reader, "author")
        }
        if (createdAt == null) {
            missingField(reader, "createdAt")
        }
        return ClosedEngagementFragmentImpl(
            engagementId = engagementId,
            author = author,
            createdAt = createdAt,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClosedEngagementFragmentImpl,
    ) {
        writer.name("engagementId")
        Adapters.NonNullStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.engagementId,
        )
        writer.name("author")
        Adapters.nullable(TypenameAdapter6, true).toJson(writer, customScalarAdapters, value.author)
        writer.name("createdAt")
        DateAdapterProvider.dateAdapter().toJson(writer, customScalarAdapters, value.createdAt)
    }
}
