/*
 * Parses a conversation's External part in two passes over one JSON object. The first pass reads
 * the required __typename. The reader is then rewound, so the phone contact fragment adapter reads
 * the same object from its first field. toJson writes __typename, then the fragment's fields, into
 * the same open object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

@Suppress("NAME_SHADOWING")
internal object ObjectTypenameAdapter : JsonAdapter<WorkspaceConversationFragment.External> {
    val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: ScalarAdapters): WorkspaceConversationFragment.External {
        var __typename: String? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = CoreAdapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without the rewind, the fragment adapter would start after the fields already consumed
        // and miss them.
        reader.rewind()
        val phoneContactResolverFragment = PhoneContactResolverFragmentAdapter.fromJson(reader, customScalarAdapters)
        return WorkspaceConversationFragment.External(
            __typename = __typename ?: FieldAssertions.missingField(reader, "__typename"),
            phoneContactResolverFragment = phoneContactResolverFragment
        )
    }

    override fun toJson(writer: JsonOutput, customScalarAdapters: ScalarAdapters, value: WorkspaceConversationFragment.External) {
        writer.name("__typename")
        CoreAdapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PhoneContactResolverFragmentAdapter.toJson(writer, customScalarAdapters, value.phoneContactResolverFragment)
    }
}
