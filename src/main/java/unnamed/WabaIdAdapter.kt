package unnamed

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.WabaIdQuery

object WabaIdAdapter : JsonAdapter<WabaIdQuery.Waba> {
    private val RESPONSE_NAMES = listOf("wabaId")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WabaIdQuery.Waba {
        var wabaId: String? = null
        // Reads names until selectName gives no index in RESPONSE_NAMES.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> wabaId = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent wabaId field leaves it null; unlike a required field, no error is raised.
        return WabaIdQuery.Waba(wabaId)
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: WabaIdQuery.Waba) {
        writer.name("wabaId")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.wabaId)
    }
}
