/*
 * Converts the AuthorizeChannelMutation Authorization field to and from JSON. Reading scans for
 * __typename, then rewinds when the type can be PrivateChannel so AuthorizationResultAdapter reads
 * the same object as the onPrivateChannel fragment. Writing emits __typename followed by that
 * fragment's fields when it is present.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.StringAdapter

import com.garrotia.api.graphql.AuthorizeChannelMutation
import com.apollographql.apollo.api.json.JsonReader

public object PrivateChannelAdapter : Adapter<AuthorizeChannelMutation.Authorization> {
    val typenameKeys = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorizeChannelMutation.Authorization {
        var __typename: String? = null
        // The loop stops at the first name that is not __typename.
        while (true) {
            when (reader.selectName(typenameKeys)) {
                0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (__typename == null) {
            // A response without __typename fails here before any fragment is read.
            throw IllegalStateException("__typename was not found")
        }
        return AuthorizeChannelMutation.Authorization(
            __typename = __typename,
            onPrivateChannel = if (possibleTypes("PrivateChannel").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Rewinding returns the reader to the start of the object so the fragment adapter
                // sees every field, including __typename.
                reader.rewind()
                AuthorizationResultAdapter.fromJson(reader, customScalarAdapters)
            } else null
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizeChannelMutation.Authorization) {
        writer.name("__typename")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.onPrivateChannel != null) {
            AuthorizationResultAdapter.toJson(writer, customScalarAdapters, value.onPrivateChannel)
        }
    }
}
