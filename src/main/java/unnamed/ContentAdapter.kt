/*
 * Converts a Summary to and from JSON using one optional content field. In both directions the
 * nested content value goes to SummaryAdapter, wrapped by Adapters.b and Adapters.d.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER",  "LocalVariableName", "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantExplicitType", "RemoveRedundantQualifierName")
object ContentAdapter: JsonAdapter<CallTranscriptionFragment.Summary> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "content",
    )

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTranscriptionFragment.Summary {
    var content: CallTranscriptionFragment.Content? = null
    // The loop stops at the first selectName result other than 0. A response without a content key
    // therefore yields a Summary whose content is null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
          0 -> content = Adapters.b(Adapters.d(SummaryAdapter, false, 1, null)).read(reader, customScalarAdapters)
          else -> break
      }
    }
    return CallTranscriptionFragment.Summary(
      content = content
    )
  }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallTranscriptionFragment.Summary) {
    // The key is written on every call, even when value.content is null.
    writer.name("content")
    Adapters.b(Adapters.d(SummaryAdapter, false, 1, null)).write(writer, customScalarAdapters, value.content)
  }

}
