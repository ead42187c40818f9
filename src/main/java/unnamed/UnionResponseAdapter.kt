/*
 * Reads and writes the union result of the bulk-read conversations mutation. Reading takes
 * __typename first. It then checks possibleTypes(...).evaluate for each of five types and, on a
 * match, rewinds and parses the whole object with that fragment's adapter. Fragments that do not
 * match stay null. Writing emits __typename and then the fields of each non-null fragment into the
 * same object.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.BulkReadWorkspaceConversationsMutation
import com.apollographql.apollo.api.json.JsonReader

object UnionResponseAdapter :
    Adapter<BulkReadWorkspaceConversationsMutation.BulkReadWorkspaceConversations> {
    private val TYPENAME_FIELDS = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BulkReadWorkspaceConversationsMutation.BulkReadWorkspaceConversations {
        var __typename: String? = null
        // Reads consecutive __typename entries. If __typename is not the object's first name, the
        // loop ends at once and the check below fails.
        while (reader.selectName(TYPENAME_FIELDS) == 0) {
            __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        }
        // check throws IllegalStateException with this message and smart-casts __typename to
        // String for the calls below.
        check(__typename != null) {
            "__typename was not found"
        }

        // evaluate receives the variables set to false, the typename and the deferred fragment
        // ids, and this branch runs only if the typename is in the listed possible types. For
        // example, a typename of BooleanResult selects this branch and no other.
        val booleanResultFragment = if (possibleTypes("BooleanResult").evaluate(
                customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null
            )
        ) {
            // Rewinds to the object's start so that the fragment adapter sees every field,
            // __typename included, not just those left after the typename loop.
            reader.rewind()
            BooleanResultAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }

        val resourceNotFoundExceptionFragment = if (possibleTypes("ResourceNotFoundException").evaluate(
                customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null
            )
        ) {
            reader.rewind()
            ResourceNotFoundAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }

        val userInputExceptionFragment = if (possibleTypes("UserInputException").evaluate(
                customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null
            )
        ) {
            reader.rewind()
            UserInputExceptionAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }

        val genericExceptionFragment = if (possibleTypes("GenericException").evaluate(
                customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null
            )
        ) {
            reader.rewind()
            GenericExceptionAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }

        val unauthorizedExceptionFragment = if (possibleTypes("UnauthorizedException").evaluate(
                customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null
            )
        ) {
            reader.rewind()
            UnauthorizedExceptionAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }

        // At most one fragment is non-null, because each of the five conditions tests a different
        // single typename.
        return BulkReadWorkspaceConversationsMutation.BulkReadWorkspaceConversations(
            typename = __typename,
            booleanResultFragment = booleanResultFragment,
            resourceNotFoundExceptionFragment = resourceNotFoundExceptionFragment,
            userInputExceptionFragment = userInputExceptionFragment,
            genericExceptionFragment = genericExceptionFragment,
            unauthorizedExceptionFragment = unauthorizedExceptionFragment
        )
    }

    /**
     * Writes no enclosing object; the caller opens and closes it, and each present fragment adds
     * its fields after __typename.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BulkReadWorkspaceConversationsMutation.BulkReadWorkspaceConversations
    ) {
        writer.name("__typename")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Fragments are written in the order they are tried when reading, and a null fragment
        // writes nothing.
        value.booleanResultFragment?.also { 
            BooleanResultAdapter.toJson(writer, customScalarAdapters, it)
        }
        value.resourceNotFoundExceptionFragment?.also { 
            ResourceNotFoundAdapter.toJson(writer, customScalarAdapters, it)
        }
        value.userInputExceptionFragment?.also { 
            UserInputExceptionAdapter.toJson(writer, customScalarAdapters, it)
        }
        value.genericExceptionFragment?.also { 
            GenericExceptionAdapter.toJson(writer, customScalarAdapters, it)
        }
        value.unauthorizedExceptionFragment?.also { 
            UnauthorizedExceptionAdapter.toJson(writer, customScalarAdapters, it)
        }
    }
}
