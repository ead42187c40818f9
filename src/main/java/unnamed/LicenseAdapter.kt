/*
 * Reads and writes one licence object of the GetUserLicenses response. fromJson collects the
 * active flag and the name by key, in whatever order they come, then builds the License; toJson
 * writes both keys.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.garrotia.api.graphql.GetUserLicensesQuery

/** A licence of GetUserLicenses: active and name. */
object LicenseAdapter : Adapter<GetUserLicensesQuery.License> {
    /**
     * selectName returns a key's index in this list, so 0 means active and 1 means name.
     */
    private val RESPONSE_NAMES = listOf("active", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserLicensesQuery.License {
        var active: Boolean? = null
        var name: String? = null
        while (true) {
            // The loop stops at the first result other than 0 or 1, and a repeated key overwrites
            // the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> active = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A key absent from the object leaves its variable null, and missingField then throws
        // instead of a License being built.
        return GetUserLicensesQuery.License(active = active ?: missingField(reader, "active"), name = name ?: missingField(reader, "name"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserLicensesQuery.License) {
        writer.name("active")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.active)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
