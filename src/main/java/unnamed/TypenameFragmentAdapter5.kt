/*
 * Reads and writes UnassignedFrom, where __typename and the fields of a nested fragment share one
 * JSON object.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Adapter for [UnassignEngagementFragment.UnassignedFrom]: reads `__typename`, then rewinds and reads the nested fragment.
 */
public object TypenameFragmentAdapter5 : Adapter<UnassignEngagementFragment.UnassignedFrom> {
    public override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UnassignEngagementFragment.UnassignedFrom {
        var __typename: String? = null
        // Only __typename is selected here; any other name ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding lets NestedObjectAdapter read the same object again from its start, including
        // the field the loop stopped on.
        reader.rewind()
        val phoneTeammateResolverFragment = NestedObjectAdapter.fromJson(reader, customScalarAdapters)
        // This check runs after the nested read, so a missing __typename is reported only after
        // the nested fragment has been parsed.
        if (__typename == null) {
            missingField(reader, "__typename")
        }
        return UnassignEngagementFragment.UnassignedFrom(
            typename = __typename,
            phoneTeammateResolverFragment = phoneTeammateResolverFragment,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UnassignEngagementFragment.UnassignedFrom,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The nested fields follow __typename in the same object under no name of their own,
        // matching how fromJson reads them.
        NestedObjectAdapter.toJson(writer, customScalarAdapters, value.phoneTeammateResolverFragment)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
}
