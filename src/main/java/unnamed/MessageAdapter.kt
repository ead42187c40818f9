/*
 * Reads and writes the send-message mutation output as JSON with eight nullable fields, plus
 * private adapters for its enum and media-detail parts. fromJson fills locals as selectName
 * matches FieldNames, then builds the output from whatever was found, so absent fields become null
 * rather than failing. Enums travel as their raw strings. Media details are a nullable list of
 * objects whose url and fileName are both required. toJson writes all eight names in FieldNames
 * order, nulls included.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.SendMessageMutation
import com.garrotia.api.graphql.type.Channel
import com.garrotia.api.graphql.type.MessageDirection
import com.garrotia.api.graphql.type.MessageStatus

object MessageAdapter : Adapter<SendMessageMutation.OnSendMessageV2Output> {

    /**
     * Each name's index here is its branch number in fromJson, so the list and the when branches
     * must stay in the same order.
     */
    private val FieldNames = listOf("lineID", "text", "messageID", "direction", "conversationID", "status", "channel", "mediaDetails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendMessageMutation.OnSendMessageV2Output {
        var lineID: String? = null
        var text: String? = null
        var messageID: String? = null
        var direction: MessageDirection? = null
        var conversationID: String? = null
        var status: MessageStatus? = null
        var channel: Channel? = null
        var mediaDetails: List<SendMessageMutation.MediaDetail>? = null
        // The label lets break leave the while loop from inside when. The loop ends once
        // selectName returns an index outside 0..7.
        loop@ while (true) {
            when (reader.selectName(FieldNames)) {
                0 -> lineID = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> text = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> messageID = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A new MessageDirectionAdapter instance is made on each call, unlike the object
                // adapters used for status and channel.
                3 -> direction = Adapters.nullable(MessageDirectionAdapter()).fromJson(reader, customScalarAdapters)
                4 -> conversationID = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> status = Adapters.nullable(MessageStatusAdapter).fromJson(reader, customScalarAdapters)
                6 -> channel = Adapters.nullable(ChannelAdapter).fromJson(reader, customScalarAdapters)
                // A JSON null gives a null list. Otherwise each element is read as an object by
                // MediaDetailAdapter, so a single element lacking url or fileName fails the whole
                // read.
                7 -> mediaDetails = Adapters.nullable(Adapters.list(Adapters.obj(MediaDetailAdapter))).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // No missingField checks are made here, because every field of the output takes null.
        return SendMessageMutation.OnSendMessageV2Output(
            lineID = lineID,
            text = text,
            messageID = messageID,
            direction = direction,
            conversationID = conversationID,
            status = status,
            channel = channel,
            mediaDetails = mediaDetails
        )
    }

    /**
     * Null values are not skipped. The nullable wrappers write a JSON null, so the output always
     * has all eight names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendMessageMutation.OnSendMessageV2Output) {
        writer.name("lineID")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.lineID)
        writer.name("text")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("messageID")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.messageID)
        writer.name("direction")
        Adapters.nullable(MessageDirectionAdapter()).toJson(writer, customScalarAdapters, value.direction)
        writer.name("conversationID")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.conversationID)
        writer.name("status")
        Adapters.nullable(MessageStatusAdapter).toJson(writer, customScalarAdapters, value.status)
        writer.name("channel")
        Adapters.nullable(ChannelAdapter).toJson(writer, customScalarAdapters, value.channel)
        writer.name("mediaDetails")
        Adapters.nullable(Adapters.list(Adapters.obj(MediaDetailAdapter))).toJson(writer, customScalarAdapters, value.mediaDetails)
    }
    /**
     * Runs behind Adapters.nullable, which handles a JSON null first. fromRawValue maps the raw
     * string to a MessageStatus, and toJson writes rawValue back in the form fromRawValue takes.
     */
    private object MessageStatusAdapter : Adapter<MessageStatus> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageStatus =
            MessageStatus.fromRawValue(reader.nextString()!!)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageStatus) {
            writer.value(value.rawValue)
        }
    }

    /**
     * Uses the same raw-string mapping as MessageStatusAdapter, applied to Channel.
     */
    private object ChannelAdapter : Adapter<Channel> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Channel =
            Channel.fromRawValue(reader.nextString()!!)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Channel) {
            writer.value(value.rawValue)
        }
    }

    /** One media of the sent message: its URL and file name, both required. */
    private object MediaDetailAdapter : Adapter<SendMessageMutation.MediaDetail> {
        /**
         * A list of its own, separate from the outer FieldNames. Index 0 is url and index 1 is
         * fileName.
         */
        private val FieldNames = listOf("url", "fileName")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendMessageMutation.MediaDetail {
            var url: String? = null
            var fileName: String? = null
            loop@ while (true) {
                when (reader.selectName(FieldNames)) {
                    0 -> url = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> fileName = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // missingField throws, so a media object lacking either key fails the read instead of
            // producing a partial detail. The outer output's fields, by contrast, just stay null.
            return SendMessageMutation.MediaDetail(
                url = url ?: missingField(reader, "url"),
                fileName = fileName ?: missingField(reader, "fileName"),
            )
        }

        /**
         * Writes both names unconditionally. The surrounding object braces come from the
         * Adapters.obj wrapper in the outer adapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendMessageMutation.MediaDetail) {
            writer.name("url")
            Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.url)
            writer.name("fileName")
            Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.fileName)
        }
    }
}
