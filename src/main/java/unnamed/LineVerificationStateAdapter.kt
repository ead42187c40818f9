/*
 * Apollo adapter that reads and writes LineVerificationState as its raw string value in JSON. The
 * value written by toJson is the same string fromJson hands to fromRawValue.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.LineVerificationState
import com.apollographql.apollo.api.json.JsonReader

object LineVerificationStateAdapter : Adapter<LineVerificationState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LineVerificationState {
        // The `!!` throws NullPointerException if the reader returns null here.
        val content = reader.nextString()!!
        return LineVerificationState.Companion.fromRawValue(content)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LineVerificationState) {
        writer.value(value.rawValue)
    }
}
