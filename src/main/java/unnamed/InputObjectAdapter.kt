package unnamed

import com.garrotia.api.graphql.GetTeammateByIdQuery

internal object InputObjectAdapter {
    fun toJson(writer: JsonWriter2, value: GetTeammateByIdQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Writes only the input field, through IdAdapter.
        writer.name("input")
        Adapters.toObjectAdapter(IdAdapter.instance).write(writer, customScalarAdapters, value.input)
    }
}
