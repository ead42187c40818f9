/*
 * Reads and writes the union result of the workspace-conversation query. fromJson first reads
 * __typename. It then tests that type against five fragment conditions, one for the conversation
 * and one for each of four exception types. For each match it rewinds the reader and lets that
 * fragment's adapter parse the whole object. toJson reverses this: it writes __typename, then the
 * fields of every non-null fragment into the same JSON object.
 */
package unnamed

import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.GetWorkspaceConversationQuery

internal object ErrorUnionAdapter3 :
    Adapter<GetWorkspaceConversationQuery.GetGarrotiaWorkspaceConversation> {
    /**
     * selectName returns the index of the matched key in this list, so index 0 means __typename.
     */
    private val typenameKeys = listOf(
        "__typename"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetWorkspaceConversationQuery.GetGarrotiaWorkspaceConversation {
        var typeName: String? = null

        // Reads names until one is not __typename. __typename must therefore come first: if
        // another key leads, the loop ends at once with typeName null.
        while (true) {
            when (reader.selectName(typenameKeys)) {
                0 -> typeName = Adapters.NonNullStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )

                else -> break
            }
        }
        // Throws IllegalStateException when no __typename was read, before any fragment is parsed.
        checkNotNull(typeName) { "__typename was not found" }
        var remoteUpdate0: WorkspaceConversationWithUnreadFragment? =
            null
        run {
            // True only when typeName is one of the listed types, here just
            // GarrotiaWorkspaceConversation, subject to the variables and deferred-fragment ids
            // passed below.
            val condition = possibleTypes(
                "GarrotiaWorkspaceConversation"
            )
            val shouldDelegate = condition.evaluate(
                customScalarAdapters.falseVariables,
                typeName,
                customScalarAdapters.deferredFragmentIdentifiers,
                null
            )
            // Each matching block calls reader.rewind() immediately before its adapter reads; keep that
            // pairing if blocks are added or reordered.
            if (shouldDelegate) {
                // rewind returns the reader to the start of the current object. The fragment
                // adapter then sees every field, including the __typename already consumed above.
                reader.rewind()
                remoteUpdate0 = (WorkspaceConversationWithUnreadFragmentAdapter)
                    .fromJson(
                        reader,
                        customScalarAdapters
                    )
            }
        }

        // For example, typeName "ResourceNotFoundException" matches only this block, so only this
        // fragment is filled and the other four stay null.
        var remoteUpdateRequest: ResourceNotFoundExceptionFragment? =
            null
        run {
            val condition = possibleTypes(
                "ResourceNotFoundException"
            )
            val shouldDelegate = condition.evaluate(
                customScalarAdapters.falseVariables,
                typeName,
                customScalarAdapters.deferredFragmentIdentifiers,
                null
            )
            if (shouldDelegate) {
                reader.rewind()
                remoteUpdateRequest =
                    (ResourceNotFoundAdapter)
                        .fromJson(
                            reader,
                            customScalarAdapters
                        )
            }
        }
        // Each block tests typeName on its own, so a type that satisfied several conditions would
        // fill several fragments from the same rewound object.
        var genericException: GenericExceptionFragment? =
            null
        run {
            val condition = possibleTypes(
                "GenericException"
            )
            val shouldDelegate = condition.evaluate(
                customScalarAdapters.falseVariables,
                typeName,
                customScalarAdapters.deferredFragmentIdentifiers,
                null
            )
            if (shouldDelegate) {
                reader.rewind()
                genericException =
                    (GenericExceptionAdapter)
                        .fromJson(
                            reader,
                            customScalarAdapters
                        )
            }
        }
        var remoteUserInput: UserInputExceptionFragment? =
            null
        run {
            val condition = possibleTypes(
                "UserInputException"
            )
            val shouldDelegate = condition.evaluate(
                customScalarAdapters.falseVariables,
                typeName,
                customScalarAdapters.deferredFragmentIdentifiers,
                null
            )
            if (shouldDelegate) {
                reader.rewind()
                remoteUserInput =
                    (UserInputExceptionAdapter).fromJson(
                        reader,
                        customScalarAdapters
                    )
            }
        }
        var remoteUnauthorized: UnauthorizedExceptionFragment? =
            null
        run {
            val condition = possibleTypes(
                "UnauthorizedException"
            )
            val shouldDelegate = condition.evaluate(
                customScalarAdapters.falseVariables,
                typeName,
                customScalarAdapters.deferredFragmentIdentifiers,
                null
            )
            if (shouldDelegate) {
                reader.rewind()
                remoteUnauthorized =
                    (UnauthorizedExceptionAdapter).fromJson(
                        reader,
                        customScalarAdapters
                    )
            }
        }
        // Fragments whose condition did not match are passed as null.
        return GetWorkspaceConversationQuery.GetGarrotiaWorkspaceConversation(
            typename = typeName,
            workspaceConversationWithUnreadFragment = remoteUpdate0,
            resourceNotFoundExceptionFragment = remoteUpdateRequest,
            genericExceptionFragment = genericException,
            userInputExceptionFragment = remoteUserInput,
            unauthorizedExceptionFragment = remoteUnauthorized
        )
    }

    /**
     * Writes no beginObject or endObject itself. Every field goes into the object the caller has
     * already opened on writer.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetWorkspaceConversationQuery.GetGarrotiaWorkspaceConversation
    ) {
        // __typename is written first so that fromJson, which requires it as the leading name, can
        // read this output back.
        writer.name("__typename")
        Adapters.NonNullStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.typename
        )

        // Fragments are written in the same order fromJson tests them, and null ones are simply
        // omitted.
        if (value.workspaceConversationWithUnreadFragment != null) {
            WorkspaceConversationWithUnreadFragmentAdapter.toJson(
                writer,
                customScalarAdapters,
                value.workspaceConversationWithUnreadFragment
            )
        }

        if (value.resourceNotFoundExceptionFragment != null) {
            ResourceNotFoundAdapter.toJson(
                writer,
                customScalarAdapters,
                value.resourceNotFoundExceptionFragment
            )
        }

        if (value.genericExceptionFragment != null) {
            GenericExceptionAdapter.toJson(
                writer,
                customScalarAdapters,
                value.genericExceptionFragment
            )
        }

        if (value.userInputExceptionFragment != null) {
            UserInputExceptionAdapter.toJson(
                writer,
                customScalarAdapters,
                value.userInputExceptionFragment
            )
        }

        if (value.unauthorizedExceptionFragment != null) {
            UnauthorizedExceptionAdapter.toJson(
                writer,
                customScalarAdapters,
                value.unauthorizedExceptionFragment
            )
        }
    }
}
