/*
 * Sends one message described by SendMessageV2Input and reads back either the sent message's
 * details or an error naming the hit limit. The input travels as the single $input variable
 * through serializeVariables. The adapter from adapter() maps the reply into Data. In the reply,
 * __typename decides which of the two inline-fragment fields is filled.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import com.garrotia.api.graphql.type.Channel
import com.garrotia.api.graphql.type.LimitTypeError
import com.garrotia.api.graphql.type.MessageDirection
import com.garrotia.api.graphql.type.MessageStatus
import unnamed.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import unnamed.SendMessageSerializer
import unnamed.SendMessageV2Adapter
import unnamed.SendMessageV2Input

/**
 * input becomes the $input variable, declared non-null as SendMessageV2Input! in the document.
 */
data class SendMessageMutation(
    val input: SendMessageV2Input,
) : Mutation<SendMessageMutation.Data> {
    override fun adapter(): Adapter<Data> = Adapters.obj(SendMessageV2Adapter)

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String {
        return "659aa66350af52f9b35178262cda41a2df45ebe401fa9309b4bf72bb5bc1613b"
    }

    override fun document(): String {
        return Companion.document
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        SendMessageSerializer.serialize(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String {
        return "SendMessage"
    }

    companion object Companion {
        val document: String
            get() = "mutation SendMessage(\$input: SendMessageV2Input!) { sendMessageV2(input: \$input) { __typename ... on SendMessageV2Output { lineID text messageID direction conversationID status channel mediaDetails { url fileName } } ... on SendMessageV2Error { message limitType } } }"
    }

    data class Data(
        val sendMessageV2: SendMessageV2,
    ) : Mutation.Data

    /**
     * The document has one inline fragment on SendMessageV2Output and one on SendMessageV2Error,
     * so in a reply at most one of these two fields is non-null, chosen by __typename.
     */
    data class SendMessageV2(
        val __typename: String,
        val onSendMessageV2Output: OnSendMessageV2Output?,
        val onSendMessageV2Error: OnSendMessageV2Error?,
    )

    /**
     * Every field is nullable, so even a successful send may come back without an ID, status,
     * channel or media list; callers must check each before use.
     */
    data class OnSendMessageV2Output(
        val lineID: String?,
        val text: String?,
        val messageID: String?,
        val direction: MessageDirection?,
        val conversationID: String?,
        val status: MessageStatus?,
        val channel: Channel?,
        val mediaDetails: List<MediaDetail>?,
    )

    /**
     * Within a media list, each entry always has a url and fileName, although the list itself may
     * be absent.
     */
    data class MediaDetail(
        val url: String,
        val fileName: String,
    )

    /**
     * Unlike the success branch, both fields are non-null: an error reply always carries a message
     * and the limitType enum value.
     */
    data class OnSendMessageV2Error(
        val message: String,
        val limitType: LimitTypeError,
    )
}
