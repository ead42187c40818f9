/*
 * Writes a paging request as a GraphQL input object and only ever serializes it.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

object ListQueryInputAdapter : Adapter<ConversationsPageRequest> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConversationsPageRequest {
      // Input types are only sent, never read back, so any attempt to read one fails at once.
      error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConversationsPageRequest) {
      // Each field is written only when it is Optional.Present, so an absent field is left out of
      // the JSON rather than sent as null.
      if (value.limit is Optional.Present) {
        writer.name("limit")
        // Adapters.present unwraps the Present value and hands it to the wrapped int adapter.
        Adapters.present(Adapters.IntAdapter).toJson(writer, customScalarAdapters, value.limit)
      }
      if (value.nextToken is Optional.Present) {
        writer.name("nextToken")
        Adapters.present(Adapters.NonNullStringAdapter).toJson(writer, customScalarAdapters, value.nextToken)
      }
      if (value.sort is Optional.Present) {
        writer.name("sort")
        Adapters.present(SortDirectionAdapter).toJson(writer, customScalarAdapters, value.sort)
      }
    }
}
