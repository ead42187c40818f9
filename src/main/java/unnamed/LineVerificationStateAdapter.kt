package unnamed

import com.garrotia.api.graphql.type.LineVerificationState
import com.apollographql.apollo.api.json.JsonReader

object LineVerificationStateAdapter : JsonAdapter<LineVerificationState> {
    override fun read(reader: JsonReader, customScalarAdapters: ScalarAdapters): LineVerificationState {
        // A JSON null makes the !! throw instead of producing a value.
        val content = reader.nextString()!!
        return LineVerificationState.Companion.fromRawValue(content)
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: ScalarAdapters, value: LineVerificationState) {
        // Writes the same raw value that read passes to fromRawValue.
        writer.value(value.rawValue)
    }
}
