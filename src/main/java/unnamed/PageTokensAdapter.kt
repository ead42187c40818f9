/*
 * Converts a page-info JSON object holding two nullable string tokens to and from
 * PagedQuery.PageInfo.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object PageTokensAdapter : Adapter<PagedQuery.PageInfo> {
        val TOKEN_FIELD_NAMES = listOf("nextToken", "currentToken")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagedQuery.PageInfo {
            var nextToken: String? = null
            var currentToken: String? = null
            while (true) {
                // Index 0 reads nextToken and 1 reads currentToken; any other result ends the loop
                // and builds PageInfo from what was read, leaving absent tokens null.
                when (reader.selectName(TOKEN_FIELD_NAMES)) {
                    0 -> nextToken = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> currentToken = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return PagedQuery.PageInfo(nextToken, currentToken)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagedQuery.PageInfo) {
            // Both names are always written, with null values included.
            writer.name("nextToken")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
            writer.name("currentToken")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.currentToken)
        }
    }
