/*
 * Converts the listTemplates field of ListTemplatesQuery, either a page of templates or a generic
 * error, between JSON and its model. fromJson reads __typename, then hands the same object to the
 * adapter of each branch whose possible types match; toJson writes __typename followed by the
 * fields of whichever branch is set, flat in the same object. The private adapters read and write
 * the page's templates and page info, and the error's code and message.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes
import com.garrotia.api.graphql.ListTemplatesQuery

/**
 * Reads the listTemplates result: __typename first, then the branch it names (ListTemplatesResponse
 * or GenericException), read again from the start of the buffered object.
 */
object ListTemplateAdapter : Adapter<ListTemplatesQuery.ListTemplates> {
    private val RESPONSE_NAMES = listOf("__typename")

    /**
     * The reader must support rewind, because each matching branch reads the object again from its
     * start.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTemplatesQuery.ListTemplates {
        var __typename: String? = null
        // The loop stops at the first result of selectName other than the position of __typename.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without __typename no branch can be chosen, so the read fails with
        // IllegalStateException.
        check(__typename != null) { "__typename was not found" }

        var onListTemplatesResponse: ListTemplatesQuery.OnListTemplatesResponse? = null
        // Example: __typename "ListTemplatesResponse" passes this test but not the
        // GenericException one below, so the result holds the page and a null onGenericException;
        // a typename matching neither leaves both branches null.
        if (possibleTypes("ListTemplatesResponse").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // Without rewinding, the branch adapter would go on from where the __typename loop
            // stopped and miss the fields it passed.
            reader.rewind()
            onListTemplatesResponse = ListTemplatesResponseAdapter.fromJson(reader, customScalarAdapters)
        }
        var onGenericException: ListTemplatesQuery.OnGenericException? = null
        if (possibleTypes("GenericException").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            onGenericException = GenericExceptionAdapter.fromJson(reader, customScalarAdapters)
        }
        return ListTemplatesQuery.ListTemplates(
            __typename = __typename,
            onListTemplatesResponse = onListTemplatesResponse,
            onGenericException = onGenericException,
        )
    }

    /**
     * Branch fields are written without a name or braces of their own, so they sit beside
     * __typename, as fromJson reads them; the caller opens and closes the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListTemplatesQuery.ListTemplates) {
        writer.name("__typename")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.onListTemplatesResponse?.let { ListTemplatesResponseAdapter.toJson(writer, customScalarAdapters, it) }
        value.onGenericException?.let { GenericExceptionAdapter.toJson(writer, customScalarAdapters, it) }
    }

    private object ListTemplatesResponseAdapter : Adapter<ListTemplatesQuery.OnListTemplatesResponse> {
        private val NAMES = listOf("templates", "pageInfo")
        /**
         * A null templates list is allowed; each element is read as an object by TemplateAdapter.
         */
        private val templatesAdapter = Adapters.nullable(Adapters.list(Adapters.obj(TemplateAdapter)))
        private val pageInfoAdapter = Adapters.nullable(Adapters.obj(PageInfoAdapter))

        /**
         * Both fields are optional: absent ones stay null, and a repeated one keeps its last
         * value.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTemplatesQuery.OnListTemplatesResponse {
            var templates: List<ListTemplatesQuery.Template>? = null
            var pageInfo: ListTemplatesQuery.PageInfo? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> templates = templatesAdapter.fromJson(reader, customScalarAdapters)
                    1 -> pageInfo = pageInfoAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ListTemplatesQuery.OnListTemplatesResponse(templates = templates, pageInfo = pageInfo)
        }

        /**
         * Both names are always written, with null values where the fields are null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListTemplatesQuery.OnListTemplatesResponse) {
            writer.name("templates")
            templatesAdapter.toJson(writer, customScalarAdapters, value.templates)
            writer.name("pageInfo")
            pageInfoAdapter.toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    private object PageInfoAdapter : Adapter<ListTemplatesQuery.PageInfo> {
        private val NAMES = listOf("currentToken", "nextToken")

        /**
         * Either token may be absent and stays null; toJson still writes both names.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTemplatesQuery.PageInfo {
            var currentToken: String? = null
            var nextToken: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> currentToken = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> nextToken = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ListTemplatesQuery.PageInfo(currentToken = currentToken, nextToken = nextToken)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListTemplatesQuery.PageInfo) {
            writer.name("currentToken")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.currentToken)
            writer.name("nextToken")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
        }
    }

    private object GenericExceptionAdapter : Adapter<ListTemplatesQuery.OnGenericException> {
        private val NAMES = listOf("code", "message")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTemplatesQuery.OnGenericException {
            var code: String? = null
            var message: String? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> code = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> message = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // code and message are required: an absent one makes missingField throw instead of
            // yielding a partial error.
            return ListTemplatesQuery.OnGenericException(
                code = code ?: missingField(reader, "code"),
                message = message ?: missingField(reader, "message"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListTemplatesQuery.OnGenericException) {
            writer.name("code")
            Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("message")
            Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }
}
