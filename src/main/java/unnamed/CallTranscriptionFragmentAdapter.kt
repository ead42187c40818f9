/*
 * Converts a call transcription between JSON and CallTranscriptionFragment through a tree of
 * adapter objects, one per JSON object: insights leads to summary, topics and sentiments, and each
 * of those holds its own content or overall list. Every fromJson loops on selectName, stores a
 * field by its index in whatever order fields arrive, and builds the result once the loop breaks.
 * Every toJson writes all its fields in list order. Only status, callUuid and the summary text are
 * required; any other field may be absent or null.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/** Reads a call transcription: status and call uuid (required), its insights and its content. */
object CallTranscriptionFragmentAdapter : Adapter<CallTranscriptionFragment> {
    /**
     * The indices of this list are the branches of fromJson's when, so reordering or inserting a
     * name means renumbering those branches.
     */
    private val RESPONSE_NAMES = listOf("status", "callUuid", "insights", "content")
    /**
     * The nullable wrappers let insights and content be JSON null; as fields of a singleton object
     * they are built once and shared by every call.
     */
    private val insightsAdapter = Adapters.nullable(Adapters.obj(InsightsAdapter))
    private val contentAdapter = Adapters.nullable(Adapters.obj(TranscriptionContentAdapter))

    /**
     * Fields may come in any order, and a field read twice keeps its last value. Any selectName
     * result outside 0 to 3 ends the loop. For {"callUuid":"u","status":"done"}, index 1 fills
     * callUuid, then index 0 fills status.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTranscriptionFragment {
        var status: String? = null
        var callUuid: String? = null
        var insights: CallTranscriptionFragment.Insights? = null
        var content: CallTranscriptionFragment.Content2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> status = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> callUuid = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> insights = insightsAdapter.fromJson(reader, customScalarAdapters)
                3 -> content = contentAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // status and callUuid are non-null in the fragment, so when either was never read
        // missingField throws instead of building it; insights and content simply stay null.
        return CallTranscriptionFragment(
            status = status ?: missingField(reader, "status"),
            callUuid = callUuid ?: missingField(reader, "callUuid"),
            insights = insights,
            content = content,
        )
    }

    /**
     * Writes the four names in RESPONSE_NAMES order, and a null insights or content goes through
     * its nullable adapter rather than being skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallTranscriptionFragment) {
        writer.name("status")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("callUuid")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.callUuid)
        writer.name("insights")
        insightsAdapter.toJson(writer, customScalarAdapters, value.insights)
        writer.name("content")
        contentAdapter.toJson(writer, customScalarAdapters, value.content)
    }

    /**
     * Reads the insights object, whose three parts are each optional and may be absent or null.
     */
    private object InsightsAdapter : Adapter<CallTranscriptionFragment.Insights> {
        private val NAMES = listOf("summary", "topics", "sentiments")
        private val summaryAdapter = Adapters.nullable(Adapters.obj(SummaryAdapter))
        private val topicsAdapter = Adapters.nullable(Adapters.obj(TopicsAdapter))
        private val sentimentsAdapter = Adapters.nullable(Adapters.obj(SentimentsAdapter))

        /**
         * Same loop as the top level; a part that never appears stays null, with no error.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTranscriptionFragment.Insights {
            var summary: CallTranscriptionFragment.Summary? = null
            var topics: CallTranscriptionFragment.Topics? = null
            var sentiments: CallTranscriptionFragment.Sentiments? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> summary = summaryAdapter.fromJson(reader, customScalarAdapters)
                    1 -> topics = topicsAdapter.fromJson(reader, customScalarAdapters)
                    2 -> sentiments = sentimentsAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CallTranscriptionFragment.Insights(summary = summary, topics = topics, sentiments = sentiments)
        }

        /**
         * Writes all three names even when a part is null, each through its nullable adapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallTranscriptionFragment.Insights) {
            writer.name("summary")
            summaryAdapter.toJson(writer, customScalarAdapters, value.summary)
            writer.name("topics")
            topicsAdapter.toJson(writer, customScalarAdapters, value.topics)
            writer.name("sentiments")
            sentimentsAdapter.toJson(writer, customScalarAdapters, value.sentiments)
        }
    }

    /**
     * The summary object wraps one optional content object, read by SummaryContentAdapter.
     */
    private object SummaryAdapter : Adapter<CallTranscriptionFragment.Summary> {
        private val NAMES = listOf("content")
        private val contentAdapter = Adapters.nullable(Adapters.obj(SummaryContentAdapter))

        /**
         * An absent content field gives a Summary with null content.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTranscriptionFragment.Summary {
            var content: CallTranscriptionFragment.Content? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> content = contentAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CallTranscriptionFragment.Summary(content = content)
        }

        /**
         * A null content is handed to the nullable adapter rather than omitted.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallTranscriptionFragment.Summary) {
            writer.name("content")
            contentAdapter.toJson(writer, customScalarAdapters, value.content)
        }
    }

    /**
     * The innermost summary object, holding the summary text itself.
     */
    private object SummaryContentAdapter : Adapter<CallTranscriptionFragment.Content> {
        private val NAMES = listOf("summary")

        /**
         * Example: {"summary":"Call about billing"} sets index 0 and returns Content with that
         * text.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTranscriptionFragment.Content {
            var summary: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> summary = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The text is required even though its enclosing content is optional: no content at
            // all is fine, but a content object without summary throws.
            return CallTranscriptionFragment.Content(summary = summary ?: missingField(reader, "summary"))
        }

        /**
         * Writes the required text through the same string adapter that reads it.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallTranscriptionFragment.Content) {
            writer.name("summary")
            Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.summary)
        }
    }

    /**
     * The topics object wraps one optional content object, read by TopicsContentAdapter.
     */
    private object TopicsAdapter : Adapter<CallTranscriptionFragment.Topics> {
        private val NAMES = listOf("content")
        private val contentAdapter = Adapters.nullable(Adapters.obj(TopicsContentAdapter))

        /**
         * An absent content field gives Topics with null content.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTranscriptionFragment.Topics {
            var content: CallTranscriptionFragment.Content1? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> content = contentAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CallTranscriptionFragment.Topics(content = content)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallTranscriptionFragment.Topics) {
            writer.name("content")
            contentAdapter.toJson(writer, customScalarAdapters, value.content)
        }
    }

    /**
     * Holds the topic list: the list itself may be null, and each element is read by
     * NonNullStringAdapter.
     */
    private object TopicsContentAdapter : Adapter<CallTranscriptionFragment.Content1> {
        private val NAMES = listOf("topics")
        private val topicsAdapter = Adapters.nullable(Adapters.list(Adapters.NonNullStringAdapter))

        /**
         * An absent topics field leaves topics null, which differs from an empty list read from
         * [].
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTranscriptionFragment.Content1 {
            var topics: List<String>? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> topics = topicsAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Content1 carries the list as read, and the order of topics is the JSON order.
            return CallTranscriptionFragment.Content1(topics = topics)
        }

        /**
         * A null list is written through the nullable wrapper.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallTranscriptionFragment.Content1) {
            writer.name("topics")
            topicsAdapter.toJson(writer, customScalarAdapters, value.topics)
        }
    }

    /**
     * The sentiments object holds the overall list, whose elements are objects each read by
     * SentimentAdapter.
     */
    private object SentimentsAdapter : Adapter<CallTranscriptionFragment.Sentiments> {
        private val NAMES = listOf("overall")
        private val overallAdapter = Adapters.nullable(Adapters.list(Adapters.obj(SentimentAdapter)))

        /**
         * An absent overall field leaves overall null, and the same loop as the other readers ends
         * on any unlisted index.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallTranscriptionFragment.Sentiments {
            var overall: List<CallTranscriptionFragment.Overall>? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> overall = overallAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CallTranscriptionFragment.Sentiments(overall = overall)
        }

        /**
         * Writes overall through the nullable list wrapper, one SentimentAdapter object per
         * element.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CallTranscriptionFragment.Sentiments) {
            writer.name("overall")
            overallAdapter.toJson(writer, customScalarAdapters, value.overall)
        }
    }
}
