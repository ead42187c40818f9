/*
 * Writes a ComparisonFilterInput as Apollo JSON, emitting each bound eq, ge, gt, le and lt only
 * when it is Optional.Present. An absent bound is left out entirely, while a present null is
 * written through the nullable date adapter.
 */
package unnamed

import com.apollographql.apollo.api.Optional

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

object ComparisonFilterAdapter : Adapter<ComparisonFilterInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComparisonFilterInput {
        // Reading always fails, so this input type can only be sent and never parsed from a
        // response.
        error("Input type used in output position")
    }

    /**
     * Writes only names and values, so the caller must open and close the enclosing JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ComparisonFilterInput) {
        if (value.eq is Optional.Present) {
            writer.name("eq")
            Adapters.present(Adapters.nullable(DateAdapterProvider.dateAdapter)).toJson(writer, customScalarAdapters, value.eq)
        }
        if (value.ge is Optional.Present) {
            writer.name("ge")
            Adapters.present(Adapters.nullable(DateAdapterProvider.dateAdapter)).toJson(writer, customScalarAdapters, value.ge)
        }
        if (value.gt is Optional.Present) {
            writer.name("gt")
            Adapters.present(Adapters.nullable(DateAdapterProvider.dateAdapter)).toJson(writer, customScalarAdapters, value.gt)
        }
        if (value.le is Optional.Present) {
            writer.name("le")
            Adapters.present(Adapters.nullable(DateAdapterProvider.dateAdapter)).toJson(writer, customScalarAdapters, value.le)
        }
        if (value.lt is Optional.Present) {
            writer.name("lt")
            Adapters.present(Adapters.nullable(DateAdapterProvider.dateAdapter)).toJson(writer, customScalarAdapters, value.lt)
        }
    }
}
