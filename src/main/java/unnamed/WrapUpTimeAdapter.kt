package unnamed

import com.garrotia.api.graphql.GetWrapUpTimeQuery.GetAgentV2
import com.apollographql.apollo.api.json.JsonReader

internal object WrapUpTimeAdapter : GraphqlAdapter<GetAgentV2> {
    val responseNames = listOf("wrapUpTime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: ScalarAdapterSet): GetAgentV2 {
        var wrapUpTime: Int? = null

        // Reads fields until selectName returns something other than 0; if wrapUpTime never
        // appears it stays null.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> wrapUpTime = ScalarAdapters.nullableInt.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetAgentV2(wrapUpTime = wrapUpTime)
    }

    /**
     * Always writes the wrapUpTime name, even when the value is null.
     */
    override fun toJson(writer: ResponseWriter, customScalarAdapters: ScalarAdapterSet, value: GetAgentV2) {
        writer.name("wrapUpTime")
        ScalarAdapters.nullableInt.toJson(writer, customScalarAdapters, value.wrapUpTime)
    }
}
