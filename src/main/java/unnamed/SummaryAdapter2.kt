/*
 * Reads and writes the Insights fragment as a JSON object with optional summary, topics and
 * sentiments fields. Each field goes through a nullable object adapter for its own type.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object SummaryAdapter2 : JsonAdapter<CallTranscriptionFragment.Insights> {
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTranscriptionFragment.Insights {
        var summary: CallTranscriptionFragment.Summary? = null
        var topics: CallTranscriptionFragment.Topics? = null
        var sentiments: CallTranscriptionFragment.Sentiments? = null
        // The loop reads fields in any order by their index in FIELD_NAMES. Any result other than
        // 0 to 2 ends the loop, so a field that was never read stays null.
        while (true) {
            when (reader.selectName(SummaryAdapter2.FIELD_NAMES)) {
                0 -> summary = AdapterWrappers.nullable(AdapterWrappers.objectAdapter(ContentAdapter)).read(reader, customScalarAdapters)
                1 -> topics = AdapterWrappers.nullable(AdapterWrappers.objectAdapter(TopicsAdapter)).read(reader, customScalarAdapters)
                2 -> sentiments = AdapterWrappers.nullable(AdapterWrappers.objectAdapter(SentimentsAdapter)).read(reader, customScalarAdapters)
                else -> break
            }
        }
        return CallTranscriptionFragment.Insights(summary, topics, sentiments)
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CallTranscriptionFragment.Insights) {
        // Writes the three names in the same order as FIELD_NAMES, each followed by its value.
        writer.name("summary")
        AdapterWrappers.nullable(AdapterWrappers.objectAdapter(ContentAdapter)).write(writer, customScalarAdapters, value.summary)
        writer.name("topics")
        AdapterWrappers.nullable(AdapterWrappers.objectAdapter(TopicsAdapter)).write(writer, customScalarAdapters, value.topics)
        writer.name("sentiments")
        AdapterWrappers.nullable(AdapterWrappers.objectAdapter(SentimentsAdapter)).write(writer, customScalarAdapters, value.sentiments)
    }

    /**
     * The index order here must match the 0, 1 and 2 branches in read.
     */
    val FIELD_NAMES = ListFactory.listOf("summary", "topics", "sentiments")
}
