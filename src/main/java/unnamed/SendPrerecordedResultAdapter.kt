/*
 * Converts the mutation's CreatePrerecordedMessage result between Apollo JSON and its Kotlin
 * model. Reading takes two passes. The first pass pulls out only __typename. Then, for each of
 * three fragment types whose type condition matches, the reader is rewound and that fragment's
 * adapter parses the whole object again. Writing emits __typename followed by the fields of each
 * non-null fragment into the same object.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.CreatePrerecordedMessageMutation.CreatePrerecordedMessage

object SendPrerecordedResultAdapter : Adapter<CreatePrerecordedMessage> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CreatePrerecordedMessage {
        var typename: String? = null

        // Loops until selectName stops matching a name in RESPONSE_NAMES, where index 0 is
        // __typename.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without __typename can't be sent on to a fragment, so parsing fails here.
        val __typename = typename ?: throw IllegalStateException("__typename was not found")

        var prerecordedMessageFragment: PrerecordedMessageFragment? = null
        var maximumConfirmedPrerecordedMessagesReachedExceptionFragment: MaximumConfirmedPrerecordedMessagesReachedExceptionFragment? = null
        var resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment? = null
        // possibleTypes matches when __typename equals the given name, so with these three
        // distinct names at most one fragment is filled and the others stay null.
        val condition0 = possibleTypes("PrerecordedMessage")
        if (condition0.evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // Rewinding is needed because the first pass already consumed fields; the fragment
            // adapter must read the object from its start.
            reader.rewind()
            prerecordedMessageFragment = PrerecordedMessageAdapter.fromJson(reader, customScalarAdapters)
        }

        val condition1 = possibleTypes("MaximumConfirmedPrerecordedMessagesReachedException")
        if (condition1.evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            maximumConfirmedPrerecordedMessagesReachedExceptionFragment = MaximumConfirmedPrerecordedMessagesReachedAdapter.fromJson(reader, customScalarAdapters)
        }

        val condition2 = possibleTypes("ResourceNotFoundException")
        if (condition2.evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            resourceNotFoundExceptionFragment = ResourceNotFoundAdapter.fromJson(reader, customScalarAdapters)
        }

        return CreatePrerecordedMessage(
            __typename,
            prerecordedMessageFragment,
            maximumConfirmedPrerecordedMessagesReachedExceptionFragment,
            resourceNotFoundExceptionFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreatePrerecordedMessage,
    ) {
        // Fragment fields are written flat next to __typename rather than nested, matching how
        // fromJson reads each fragment from the same object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.prerecordedMessageFragment?.let {
            PrerecordedMessageAdapter.toJson(writer, customScalarAdapters, it)
        }
        value.maximumConfirmedPrerecordedMessagesReachedExceptionFragment?.let {
            MaximumConfirmedPrerecordedMessagesReachedAdapter.toJson(writer, customScalarAdapters, it)
        }
        value.resourceNotFoundExceptionFragment?.let {
            ResourceNotFoundAdapter.toJson(writer, customScalarAdapters, it)
        }
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
