/*
 * Reads and writes the data of the user licenses query. Its single root key, userLicenses, may be
 * absent or null; both give Data(userLicenses = null), with no missingField check.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.GetUserLicensesQuery

/** The data of GetUserLicenses: userLicenses, null when the server has none. */
object GetUserLicensesDataAdapter : Adapter<GetUserLicensesQuery.Data> {
    private val RESPONSE_NAMES = listOf("userLicenses")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserLicensesQuery.Data {
        var userLicenses: GetUserLicensesQuery.UserLicenses? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() wraps obj(), so a JSON null gives null without opening an object or
                // calling LicensesAdapter.
                0 -> userLicenses = LicensesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetUserLicensesQuery.Data(userLicenses = userLicenses)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserLicensesQuery.Data) {
        writer.name("userLicenses")
        // The key is always written, as JSON null when userLicenses is null.
        LicensesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userLicenses)
    }
}
