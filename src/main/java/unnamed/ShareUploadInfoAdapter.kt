/*
 * Converts the pre-recorded-message upload-URL variant of the URL-generation mutation result to
 * and from JSON. Reading collects url, key, expiry and a list of fields, with each list entry
 * parsed by KeyValueAdapter2, and then requires all four values. Writing emits the four values in
 * the same fixed order.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.GeneratePrerecordedMessageUrlMutation
import com.garrotia.api.graphql.GeneratePrerecordedMessageUrlMutation.OnPrerecordedMessageUrl

object ShareUploadInfoAdapter : Adapter<OnPrerecordedMessageUrl> {
    /**
     * Positions in this list are the indices that selectName returns, and the when branches below
     * match on them.
     */
    val RESPONSE_NAMES = listOf(
        "url",
        "key",
        "expiry",
        "fields",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OnPrerecordedMessageUrl {
        var url: String? = null
        var key: String? = null
        var expiry: Int? = null
        var fields: List<GeneratePrerecordedMessageUrlMutation.Field>? = null

        // The labelled break ends the loop once selectName returns an index outside 0 to 3.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> key = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> expiry = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
                // Each list element is an object read by KeyValueAdapter2. The list itself must be
                // present and non-null.
                3 -> fields = Adapters.list(Adapters.obj(KeyValueAdapter2)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // missingField throws for each required value that is absent, so the constructor below
        // only receives non-null values.
        if (url == null) {
            missingField(reader, "url")
        }

        if (key == null) {
            missingField(reader, "key")
        }

        if (expiry == null) {
            missingField(reader, "expiry")
        }

        if (fields == null) {
            missingField(reader, "fields")
        }

        return OnPrerecordedMessageUrl(url, key, expiry, fields)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OnPrerecordedMessageUrl,
    ) {
        writer.name("url")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("key")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("expiry")
        Adapters.intAdapter.toJson(writer, customScalarAdapters, value.expiry)
        writer.name("fields")
        Adapters.list(Adapters.obj(KeyValueAdapter2)).toJson(writer, customScalarAdapters, value.fields)
    }
}
