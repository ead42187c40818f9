package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.garrotia.api.graphql.GetRingtonesQuery
import com.apollographql.apollo.api.json.JsonReader

object GetRingtonesQueryDataAdapter : Adapter<GetRingtonesQuery.Data2> {
    private val RESPONSE_NAMES = listOf("getRingtones")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRingtonesQuery.Data2 {
        var _ringtones: List<GetRingtonesQuery.Ringtone>? = null
        // Reads only getRingtones; the loop stops when selectName returns anything but 0, its
        // index in RESPONSE_NAMES.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            _ringtones = RingtoneAdapter.obj().list().fromJson(reader, customScalarAdapters)
        }
        // A response without getRingtones goes to missingField instead of giving null.
        return GetRingtonesQuery.Data2(_ringtones ?: missingField(reader, "getRingtones"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRingtonesQuery.Data2) {
        writer.name("getRingtones")
        RingtoneAdapter.obj().list().toJson(writer, customScalarAdapters, value.ringtones)
    }
}
