package unnamed

import com.garrotia.api.graphql.BulkReadWorkspaceConversationsMutation
import com.apollographql.apollo.api.json.JsonReader

object UnionResponseAdapter :
    JsonAdapter<BulkReadWorkspaceConversationsMutation.BulkReadWorkspaceConversations> {
    private val TYPENAME_FIELDS = listOf("__typename")

    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BulkReadWorkspaceConversationsMutation.BulkReadWorkspaceConversations {
        var __typename: String? = null
        // Reads leading __typename fields and stops at the first other name; the last value read
        // wins.
        while (reader.selectName(TYPENAME_FIELDS) == 0) {
            __typename = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
        }
        // No fragment can be chosen without __typename, so its absence fails with
        // IllegalStateException.
        check(__typename != null) {
            "__typename was not found"
        }

        // A fragment is read only when __typename matches its possible types, taking false
        // variables and deferred fragments into account; otherwise it stays null.
        val booleanResultFragment = if (possibleTypes("BooleanResult").evaluate(
                customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null
            )
        ) {
            reader.p()
            BooleanResultAdapter.read(reader, customScalarAdapters)
        } else {
            null
        }

        // Several fragments may match one __typename; each match reads in turn from the same
        // reader, in this fixed order.
        val resourceNotFoundExceptionFragment = if (possibleTypes("ResourceNotFoundException").evaluate(
                customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null
            )
        ) {
            reader.p()
            ResourceNotFoundAdapter.read(reader, customScalarAdapters)
        } else {
            null
        }

        val userInputExceptionFragment = if (possibleTypes("UserInputException").evaluate(
                customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null
            )
        ) {
            reader.p()
            UserInputExceptionAdapter2.read(reader, customScalarAdapters)
        } else {
            null
        }

        val genericExceptionFragment = if (possibleTypes("GenericException").evaluate(
                customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null
            )
        ) {
            reader.p()
            GenericExceptionAdapter.read(reader, customScalarAdapters)
        } else {
            null
        }

        val unauthorizedExceptionFragment = if (possibleTypes("UnauthorizedException").evaluate(
                customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null
            )
        ) {
            reader.p()
            UnauthorizedExceptionAdapter.read(reader, customScalarAdapters)
        } else {
            null
        }

        // Fragments that did not match stay null, so callers check each one.
        return BulkReadWorkspaceConversationsMutation.BulkReadWorkspaceConversations(
            typename = __typename,
            booleanResultFragment = booleanResultFragment,
            resourceNotFoundExceptionFragment = resourceNotFoundExceptionFragment,
            userInputExceptionFragment = userInputExceptionFragment,
            genericExceptionFragment = genericExceptionFragment,
            unauthorizedExceptionFragment = unauthorizedExceptionFragment
        )
    }

    override fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: BulkReadWorkspaceConversationsMutation.BulkReadWorkspaceConversations
    ) {
        // __typename is written first, and each non-null fragment then writes its own fields into
        // the same object, in the order read() uses.
        writer.name("__typename")
        Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.typename)
        value.booleanResultFragment?.also { 
            BooleanResultAdapter.write(writer, customScalarAdapters, it)
        }
        value.resourceNotFoundExceptionFragment?.also { 
            ResourceNotFoundAdapter.write(writer, customScalarAdapters, it)
        }
        value.userInputExceptionFragment?.also { 
            UserInputExceptionAdapter2.write(writer, customScalarAdapters, it)
        }
        value.genericExceptionFragment?.also { 
            GenericExceptionAdapter.write(writer, customScalarAdapters, it)
        }
        value.unauthorizedExceptionFragment?.also { 
            UnauthorizedExceptionAdapter.write(writer, customScalarAdapters, it)
        }
    }
}
