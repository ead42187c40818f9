package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.garrotia.api.graphql.RingtonesQuery

/** A ringtone of GetRingtones: url, friendlyName and name. */
object RingtoneAdapter : Adapter<RingtonesQuery.GetRingtone> {
    private val RESPONSE_NAMES = listOf("url", "friendlyName", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RingtonesQuery.GetRingtone {
        var url: String? = null
        var friendlyName: String? = null
        var name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> friendlyName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RingtonesQuery.GetRingtone(
            url = url,
            friendlyName = friendlyName ?: missingField(reader, "friendlyName"),
            name = name ?: missingField(reader, "name"),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RingtonesQuery.GetRingtone) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("friendlyName")
        StringAdapter.toJson(writer, customScalarAdapters, value.friendlyName)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
