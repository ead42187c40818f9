/*
 * Reads and writes one page of call transcriptions, made of an items list and page info, as
 * GraphQL JSON. fromJson loops over field names and hands each value to the item or page-info
 * adapter, then demands both fields; toJson writes the two fields in a fixed order through the
 * same adapters.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.GetCallTranscriptionsQuery

public object ItemsPageAdapter : Adapter<GetCallTranscriptionsQuery.GetTranscriptions>
    {
      /**
       * The position of each name here is the branch number in fromJson, so reordering this list
       * would swap which adapter reads which field.
       */
      public val RESPONSE_KEYS: List<String> = listOf(
        "items",
        "pageInfo"
      )

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          GetCallTranscriptionsQuery.GetTranscriptions
      {
        // Both start null so that a field absent from the JSON can be detected after the loop,
        // where missingField raises an error that names it.
        var items: List<GetCallTranscriptionsQuery.Item>? = null
        var pageInfo: GetCallTranscriptionsQuery.PageInfo? = null

        while (true) {
          // Any result other than 0 or 1 ends the loop, and the fields gathered so far are
          // checked.
          when (reader.selectName(RESPONSE_KEYS)) {
            0 -> {
              items = TranscriptionItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
            }
            1 -> {
              pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
            }

            else -> break
          }
        }

        // Check for missing fields.
        return GetCallTranscriptionsQuery.GetTranscriptions(
          items=items ?: missingField(reader, "items"),
          pageInfo=pageInfo ?: missingField(reader, "pageInfo")
        )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCallTranscriptionsQuery.GetTranscriptions
      ) {
        writer.name("items")
        TranscriptionItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.items)

        writer.name("pageInfo")
        PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)

      }
    }
