/*
 * Reads and writes RingtonesQuery data as a JSON object with the single field getRingtones. Its
 * elements go through RingtoneAdapter, wrapped by obj() and list().
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.RingtonesQuery
import com.apollographql.apollo.api.json.JsonReader

object GetRingtonesQueryDataAdapter : Adapter<RingtonesQuery.Data> {
    private val RESPONSE_NAMES = listOf("getRingtones")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RingtonesQuery.Data {
        var _ringtones: List<RingtonesQuery.GetRingtone>? = null
        // selectName returns 0 while the next name is getRingtones, and the loop stops at the
        // first name that does not match. If the field repeats, the last value read is kept.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            _ringtones = RingtoneAdapter.obj().list().fromJson(reader, customScalarAdapters)
        }
        // If getRingtones never appeared, the result is null and missingField is called for it.
        return RingtonesQuery.Data(_ringtones ?: missingField(reader, "getRingtones"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RingtonesQuery.Data) {
        writer.name("getRingtones")
        RingtoneAdapter.obj().list().toJson(writer, customScalarAdapters, value.getRingtones)
    }
}
