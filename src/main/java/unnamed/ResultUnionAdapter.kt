/*
 * Apollo adapter that converts the BulkUnreadWorkspaceConversations union result between JSON and
 * its model. Reading first takes __typename from the object. It then tests five type conditions
 * and lets each matching fragment adapter read the same object again. Writing emits __typename,
 * then each non-null fragment into the same JSON object, in the same fixed order.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.BulkUnreadWorkspaceConversationsMutation.BulkUnreadWorkspaceConversations
import com.apollographql.apollo.api.json.JsonReader

public object ResultUnionAdapter : Adapter<BulkUnreadWorkspaceConversations> {

    /**
     * The only name sought in the first pass over the object.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BulkUnreadWorkspaceConversations {
        var __typename: String? = null
        // The loop goes on only while the call returns 0. Each round overwrites __typename, so the
        // last value read is kept.
        while (reader.B1(RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Without a typename no type condition can be tested, so a missing one throws
        // IllegalStateException here.
        checkNotNull(__typename) { "__typename was not found" }
        var booleanResultFragment: BooleanResultFragment? = null
        var resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment? = null
        var userInputExceptionFragment: UserInputExceptionFragment? = null
        var genericExceptionFragment: GenericExceptionFragment? = null
        var unauthorizedExceptionFragment: UnauthorizedExceptionFragment? = null
        // Each type condition is tested on its own, so several fragments may be filled. Unmatched
        // ones stay null. Each match calls reader.rewind() before its adapter reads.
        when {
            matches(
                typeCondition("BooleanResult"),
                customScalarAdapters.schema,
                __typename,
                customScalarAdapters.executionContext,
                null
            ) -> {
                // The first pass has already moved through the object. Rewinding lets the fragment
                // adapter start from the beginning and see all its fields.
                reader.rewind()
                booleanResultFragment = BooleanResultFragmentAdapter.fromJson(reader, customScalarAdapters)
            }
        }
        when {
            // Because every match rewinds before reading, the order of these blocks decides only
            // the order of reads.
            matches(
                typeCondition("ResourceNotFoundException"),
                customScalarAdapters.schema,
                __typename,
                customScalarAdapters.executionContext,
                null
            ) -> {
                reader.rewind()
                resourceNotFoundExceptionFragment = ResourceNotFoundAdapter.fromJson(reader, customScalarAdapters)
            }
        }
        when {
            matches(
                typeCondition("UserInputException"),
                customScalarAdapters.schema,
                __typename,
                customScalarAdapters.executionContext,
                null
            ) -> {
                reader.rewind()
                userInputExceptionFragment = UserInputExceptionAdapter.fromJson(reader, customScalarAdapters)
            }
        }
        when {
            matches(
                typeCondition("GenericException"),
                customScalarAdapters.schema,
                __typename,
                customScalarAdapters.executionContext,
                null
            ) -> {
                reader.rewind()
                genericExceptionFragment = GenericExceptionFragmentAdapter.fromJson(reader, customScalarAdapters)
            }
        }
        when {
            matches(
                typeCondition("UnauthorizedException"),
                customScalarAdapters.schema,
                __typename,
                customScalarAdapters.executionContext,
                null
            ) -> {
                reader.rewind()
                unauthorizedExceptionFragment = UnauthorizedExceptionAdapter.fromJson(reader, customScalarAdapters)
            }
        }
        // The typename read in the first pass is kept, so toJson can write it back unchanged.
        return BulkUnreadWorkspaceConversations(
            __typename,
            booleanResultFragment,
            resourceNotFoundExceptionFragment,
            userInputExceptionFragment,
            genericExceptionFragment,
            unauthorizedExceptionFragment
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BulkUnreadWorkspaceConversations,
    ) {
        // The typename is written before any fragment's fields.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        when {
            // A null fragment writes nothing. A result whose typename matched no condition comes
            // out as __typename alone.
            value.booleanResultFragment != null -> BooleanResultFragmentAdapter.toJson(
                writer,
                customScalarAdapters,
                value.booleanResultFragment
            )
        }
        when {
            value.resourceNotFoundExceptionFragment != null -> ResourceNotFoundAdapter.toJson(
                writer,
                customScalarAdapters,
                value.resourceNotFoundExceptionFragment
            )
        }
        when {
            value.userInputExceptionFragment != null -> UserInputExceptionAdapter.toJson(
                writer,
                customScalarAdapters,
                value.userInputExceptionFragment
            )
        }
        when {
            value.genericExceptionFragment != null -> GenericExceptionFragmentAdapter.toJson(
                writer,
                customScalarAdapters,
                value.genericExceptionFragment
            )
        }
        when {
            value.unauthorizedExceptionFragment != null -> UnauthorizedExceptionAdapter.toJson(
                writer,
                customScalarAdapters,
                value.unauthorizedExceptionFragment
            )
        }
    }
}
