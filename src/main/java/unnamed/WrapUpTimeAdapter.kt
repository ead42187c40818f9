/*
 * Apollo JSON adapter for GetAgentV2 that reads and writes its single nullable wrapUpTime integer
 * field.
 */
package unnamed

import com.garrotia.api.graphql.GetWrapUpTimeQuery.GetAgentV2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object WrapUpTimeAdapter : Adapter<GetAgentV2> {
    val responseNames = listOf("wrapUpTime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAgentV2 {
        var wrapUpTime: Int? = null

        // selectName gives 0 for the wrapUpTime key, and any other result ends the loop, so
        // wrapUpTime stays null when the key is absent.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> wrapUpTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetAgentV2(wrapUpTime = wrapUpTime)
    }

    /**
     * Writes the field name first and then the value; a null wrapUpTime is written through the
     * nullable adapter as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAgentV2) {
        writer.name("wrapUpTime")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.wrapUpTime)
    }
}
