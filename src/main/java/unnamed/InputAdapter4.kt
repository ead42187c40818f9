package unnamed

import com.garrotia.api.graphql.CreatePrerecordedMessageMutation

object InputAdapter4 {
    fun toJson(
        writer: JsonWriter2,
        value: CreatePrerecordedMessageMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The field name is written first and its value right after it, under the single key
        // "input".
        writer.name("input")
        DurationInputAdapter.obj().write(writer, customScalarAdapters, value.input)
    }
}
