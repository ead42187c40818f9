/*
 * Converts the query data through four nested adapters: the data, the page, each item and the page
 * info. Only the top field may be missing; a page that is present must carry items and pageInfo.
 * Each item is buffered so it can be read more than once: first for __typename, then again by
 * whichever fragment adapter that typename selects.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.garrotia.api.graphql.GetCallTranscriptionsQuery

/**
 * Reads the GetCallTranscriptions data: one page of items, each a voicemail or a call transcription
 * chosen by its __typename, and the next page's token.
 */
object GetCallTranscriptionsAdapter : Adapter<GetCallTranscriptionsQuery.Data> {
    private val RESPONSE_NAMES = listOf("getTranscriptions")
    /**
     * nullable lets getTranscriptions be JSON null. When the name is missing altogether, the
     * variable stays null and Data is built with null instead of failing.
     */
    private val getTranscriptionsAdapter = Adapters.nullable(Adapters.obj(GetTranscriptionsAdapter))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCallTranscriptionsQuery.Data {
        var getTranscriptions: GetCallTranscriptionsQuery.GetTranscriptions? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getTranscriptions = getTranscriptionsAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetCallTranscriptionsQuery.Data(getTranscriptions = getTranscriptions)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCallTranscriptionsQuery.Data) {
        writer.name("getTranscriptions")
        getTranscriptionsAdapter.toJson(writer, customScalarAdapters, value.getTranscriptions)
    }

    private object GetTranscriptionsAdapter : Adapter<GetCallTranscriptionsQuery.GetTranscriptions> {
        private val NAMES = listOf("items", "pageInfo")
        /**
         * obj(true) buffers each item's object so ItemAdapter can rewind it, and list runs that
         * once per array element, in order.
         */
        private val itemsAdapter = Adapters.list(ItemAdapter.obj(true))
        private val pageInfoAdapter = Adapters.obj(PageInfoAdapter)

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCallTranscriptionsQuery.GetTranscriptions {
            var items: List<GetCallTranscriptionsQuery.Item>? = null
            var pageInfo: GetCallTranscriptionsQuery.PageInfo? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    // items and pageInfo may come in either order; each is matched by its index in
                    // NAMES.
                    0 -> items = itemsAdapter.fromJson(reader, customScalarAdapters)
                    1 -> pageInfo = pageInfoAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required. An empty items array passes, but a missing one throws
            // through missingField.
            return GetCallTranscriptionsQuery.GetTranscriptions(
                items = items ?: missingField(reader, "items"),
                pageInfo = pageInfo ?: missingField(reader, "pageInfo"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCallTranscriptionsQuery.GetTranscriptions) {
            writer.name("items")
            itemsAdapter.toJson(writer, customScalarAdapters, value.items)
            writer.name("pageInfo")
            pageInfoAdapter.toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Reads one transcription item, whose shape depends on its __typename.
     */
    private object ItemAdapter : Adapter<GetCallTranscriptionsQuery.Item> {
        private val NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCallTranscriptionsQuery.Item {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Every item needs __typename, since only that value decides which fragment to read;
            // without it, check throws IllegalStateException.
            check(__typename != null) { "__typename was not found" }

            var voicemailTranscriptionFragment: VoicemailTranscriptionFragment? = null
            // possibleTypes(...).evaluate is true only when the typename is in the given set, here
            // VoicemailTranscription. rewind restarts the buffered item so the fragment adapter
            // sees all of its fields.
            if (possibleTypes("VoicemailTranscription").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                voicemailTranscriptionFragment = VoicemailTranscriptionFragmentAdapter.fromJson(reader, customScalarAdapters)
            }
            var callTranscriptionFragment: CallTranscriptionFragment? = null
            // This check runs whatever the first branch did. With the typename CallTranscription,
            // only this fragment is filled. A typename in neither set leaves both fragments null,
            // and the item is still returned.
            if (possibleTypes("CallTranscription").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                callTranscriptionFragment = CallTranscriptionFragmentAdapter.fromJson(reader, customScalarAdapters)
            }
            return GetCallTranscriptionsQuery.Item(
                __typename = __typename,
                voicemailTranscriptionFragment = voicemailTranscriptionFragment,
                callTranscriptionFragment = callTranscriptionFragment,
            )
        }

        /**
         * Writes __typename, then lets each non-null fragment adapter write into the same item
         * object that obj() opens and closes.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCallTranscriptionsQuery.Item) {
            writer.name("__typename")
            Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.voicemailTranscriptionFragment?.let { VoicemailTranscriptionFragmentAdapter.toJson(writer, customScalarAdapters, it) }
            value.callTranscriptionFragment?.let { CallTranscriptionFragmentAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Reads the page's nextToken. When the name is missing, nextToken stays null and PageInfo is
     * built with null, with no error.
     */
    private object PageInfoAdapter : Adapter<GetCallTranscriptionsQuery.PageInfo> {
        private val NAMES = listOf("nextToken")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCallTranscriptionsQuery.PageInfo {
            var nextToken: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> nextToken = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetCallTranscriptionsQuery.PageInfo(nextToken = nextToken)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCallTranscriptionsQuery.PageInfo) {
            writer.name("nextToken")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
        }
    }
}
