package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

/**
 * Writes LookupContactsInput as JSON and refuses to read it, because fromJson always throws.
 * toJson emits a filters object with optional query and startsWith only when filters is
 * Optional.Present. It then always emits a pageRequest object holding limit and an optional
 * nextToken.
 */
object SearchInputAdapter : Adapter<LookupContactsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LookupContactsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LookupContactsInput,
  ) {
    val filters = value.filters
    // When filters is Absent, the "filters" key is left out entirely rather than written as null.
    if (filters is Optional.Present) {
      writer.name("filters").beginObject()
      GarrotiaExtractInput.writeOptional(writer, "query", filters.value.query)
      GarrotiaExtractInput.writeOptional(writer, "startsWith", filters.value.startsWith)
      writer.endObject()
    }
    writer.name("pageRequest").beginObject()
    writer.name("limit").value(value.pageRequest.limit)
    GarrotiaExtractInput.writeOptional(writer, "nextToken", value.pageRequest.nextToken)
    writer.endObject()
  }
}
