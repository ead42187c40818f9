/*
 * Converts the data of the AuthorizeChannelMutation GraphQL mutation between JSON and Kotlin
 * objects through Apollo adapters. The outer object handles the top-level authorizeChannels field
 * and hands its nested object to AuthorizationsAdapter. That adapter reads and writes the
 * authorizations list, passing each element to PrivateChannelAdapter. Reading and writing mirror
 * each other: the same field names go through the same chain of adapters in both directions.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.AuthorizeChannelMutation
import com.apollographql.apollo.api.json.JsonReader

internal object AuthorizeChannelsAdapter : Adapter<AuthorizeChannelMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorizeChannelMutation.Data {
        var authorizeChannelMutation_Data_authorizeChannels: AuthorizeChannelMutation.AuthorizeChannels? = null
        while (true) {
            // selectName returns the index in RESPONSE_NAMES of the next known field and skips
            // unknown ones; it returns a negative value once the object has no more fields, which
            // ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> authorizeChannelMutation_Data_authorizeChannels = Adapters.obj(AuthorizationsAdapter).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField never returns, so a response without authorizeChannels stops with an error
        // here and the !! below cannot fail.
        if (authorizeChannelMutation_Data_authorizeChannels == null) {
            missingField(reader, "authorizeChannels")
        }
        return AuthorizeChannelMutation.Data(
            authorizeChannels = authorizeChannelMutation_Data_authorizeChannels!!
        )
    }

    /**
     * Adapters.obj wraps AuthorizationsAdapter so the channel is written as a nested JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizeChannelMutation.Data) {
        writer.name("authorizeChannels")
        Adapters.obj(AuthorizationsAdapter).toJson(writer, customScalarAdapters, value.authorizeChannels)
    }

    /**
     * Positions in this list must match the when branches, so index 0 means authorizeChannels.
     */
    private val RESPONSE_NAMES = listOf("authorizeChannels")

    /** The authorizeChannels object: one authorization per channel asked for. */
    private object AuthorizationsAdapter : Adapter<AuthorizeChannelMutation.AuthorizeChannels> {
        private val RESPONSE_NAMES = listOf("authorizations")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorizeChannelMutation.AuthorizeChannels {
            var authorizations: List<AuthorizeChannelMutation.Authorization>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The list adapter expects a JSON array, and the true flag makes obj buffer
                    // each element so its adapter can read it again.
                    0 -> authorizations = Adapters.list(Adapters.obj(PrivateChannelAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An absent authorizations field fails the same way as a missing authorizeChannels in
            // the outer adapter.
            return AuthorizeChannelMutation.AuthorizeChannels(authorizations ?: missingField(reader, "authorizations"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizeChannelMutation.AuthorizeChannels) {
            writer.name("authorizations")
            Adapters.list(Adapters.obj(PrivateChannelAdapter, true)).toJson(writer, customScalarAdapters, value.authorizations)
        }
    }
}
