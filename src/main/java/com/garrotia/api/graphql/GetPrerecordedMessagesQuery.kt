/*
 * Defines an Apollo query with no variables that fetches the list of prerecorded messages, plus
 * the result classes the reply is parsed into. Apollo takes the text from Document.query and
 * writes no variables. It parses the JSON through adapter(), which wraps
 * PrerecordedMessagesQueryAdapter, into a Data2 holding one PrerecordedMessage per list entry.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.PrerecordedMessageFragment
import unnamed.PrerecordedMessagesQueryAdapter
class GetPrerecordedMessagesQuery : Query<GetPrerecordedMessagesQuery.Data2> {

    override fun id(): String =
            "b37ec01c4ad16a545ba03c7d7b7a7e490f5afa20de4b7192b01160a87d3875cf"

    /**
     * List equality and hashing follow element order, so the same messages in a different order
     * give unequal results.
     */
    class Data2(
        val prerecordedMessages: List<PrerecordedMessage>
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetPrerecordedMessagesQuery.Data2) return false
            if (prerecordedMessages != other.prerecordedMessages) return false
            return true
        }

        override fun hashCode(): Int {
            return prerecordedMessages.hashCode()
        }

        override fun toString(): String {
            return "Data(prerecordedMessages=$prerecordedMessages)"
        }
    }

    /**
     * Unlike the nullable fragments of the conversation query, prerecordedMessageFragment is
     * non-null, so every list entry carries the fragment's fields.
     */
    class PrerecordedMessage(
        val __typename: kotlin.String,
        val prerecordedMessageFragment: PrerecordedMessageFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PrerecordedMessage) return false
            if (__typename != other.__typename) return false
            if (prerecordedMessageFragment != other.prerecordedMessageFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + prerecordedMessageFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "PrerecordedMessage(__typename=$__typename, prerecordedMessageFragment=$prerecordedMessageFragment)"
        }
    }

    override fun adapter(): Adapter<Data2> = Adapters.obj(PrerecordedMessagesQueryAdapter)

    /**
     * Left empty because the document declares no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun document(): String = Document.query

    /**
     * With no state to compare, any two instances are equal. hashCode uses the class hash, so
     * equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == GetPrerecordedMessagesQuery::class

    override fun hashCode(): Int = GetPrerecordedMessagesQuery::class.hashCode()

    override fun name(): String = "GetPrerecordedMessages"

    companion object Document {
        /**
         * The fragment is defined after the operation in the same string, and ID is aliased to
         * prerecordedMessageId in the reply JSON.
         */
        val query: String
            get() = "query GetPrerecordedMessages { prerecordedMessages { __typename ...PrerecordedMessageFragment } }  fragment PrerecordedMessageFragment on PrerecordedMessage { prerecordedMessageId: ID name durationInSeconds fileUrl isDefault }"
    }
}
