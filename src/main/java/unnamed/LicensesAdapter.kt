/*
 * Converts the UserLicenses object of the user-licenses query to and from JSON. It holds one
 * required list, and each item is read and written as an object by LicenseAdapter.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.GetUserLicensesQuery

object LicensesAdapter : Adapter<GetUserLicensesQuery.UserLicenses> {
    val RESPONSE_NAMES = listOf("licenses")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserLicensesQuery.UserLicenses {
        var licenses: List<GetUserLicensesQuery.License>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list adapter wraps LicenseAdapter with obj, so each array element is parsed
                // as a full object.
                0 -> licenses = Adapters.list(Adapters.obj(LicenseAdapter)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // missingField never returns, so a response without licenses fails here instead of
        // yielding a null list.
        if (licenses == null) {
            missingField(reader, "licenses")
        }
        return GetUserLicensesQuery.UserLicenses(licenses = licenses)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserLicensesQuery.UserLicenses) {
        writer.name("licenses")
        // Written with the same list and object wrapping used for reading.
        Adapters.list(Adapters.obj(LicenseAdapter)).toJson(writer, customScalarAdapters, value.licenses)
    }
}
