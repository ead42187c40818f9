/*
 * Converts the AppVersion object of the version-check query response to and from JSON. fromJson
 * reads fields by name in any order, requires status and lets the two strings stay null when
 * absent. toJson writes all three names in a fixed order, nulls included.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.garrotia.api.graphql.CheckVersionQuery
import com.garrotia.api.graphql.type.AppVersionStatus
import com.apollographql.apollo.api.json.JsonReader

object AppVersionStatusAdapter2 : Adapter<CheckVersionQuery.AppVersion> {
    /**
     * The position of each name is the index selectName returns, so it must match the numbered
     * branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("status", "becomesObsoleteAt", "minOSVersion")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckVersionQuery.AppVersion {
        var status: AppVersionStatus? = null
        var becomesObsoleteAt: String? = null
        var minOSVersion: String? = null

        loop@ while (true) {
            // Each branch reads the value for the name just selected; any other result ends the
            // scan.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> status = AppVersionStatusAdapter.fromJson(reader, customScalarAdapters)
                1 -> becomesObsoleteAt = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> minOSVersion = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // missingField never returns, so a response without status fails here and status is
        // non-null below.
        if (status == null) {
            missingField(reader, "status")
        }
        return CheckVersionQuery.AppVersion(
            status = status,
            becomesObsoleteAt = becomesObsoleteAt,
            minOSVersion = minOSVersion
        )
    }

    /**
     * Writes name and value pairs only; the surrounding object is opened and closed by the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckVersionQuery.AppVersion) {
        writer.name("status")
        AppVersionStatusAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("becomesObsoleteAt")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.becomesObsoleteAt)
        writer.name("minOSVersion")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.minOSVersion)
    }
}
