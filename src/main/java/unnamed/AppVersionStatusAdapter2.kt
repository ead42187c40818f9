package unnamed

import com.garrotia.api.graphql.CheckVersionQuery
import com.garrotia.api.graphql.type.AppVersionStatus
import com.apollographql.apollo.api.json.JsonReader

object AppVersionStatusAdapter2 : JsonAdapter<CheckVersionQuery.AppVersion> {
    val RESPONSE_NAMES = listOf("status", "becomesObsoleteAt", "minOSVersion")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckVersionQuery.AppVersion {
        var status: AppVersionStatus? = null
        var becomesObsoleteAt: String? = null
        var minOSVersion: String? = null

        // JSON field order doesn't matter, and the loop ends at the first unlisted name.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> status = AppVersionStatusAdapter.read(reader, customScalarAdapters)
                // becomesObsoleteAt and minOSVersion are nullable and stay null when absent.
                1 -> becomesObsoleteAt = Adapters.StringAdapter.read(reader, customScalarAdapters)
                2 -> minOSVersion = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only status is required, so its absence goes to missingField.
        if (status == null) {
            missingField(reader, "status")
        }
        return CheckVersionQuery.AppVersion(
            status = status,
            becomesObsoleteAt = becomesObsoleteAt,
            minOSVersion = minOSVersion
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CheckVersionQuery.AppVersion) {
        // All three keys are always written, nulls included, so the output has a fixed shape.
        writer.name("status")
        AppVersionStatusAdapter.write(writer, customScalarAdapters, value.status)
        writer.name("becomesObsoleteAt")
        Adapters.StringAdapter.write (writer, customScalarAdapters, value.becomesObsoleteAt)
        writer.name("minOSVersion")
        Adapters.StringAdapter.write (writer, customScalarAdapters, value.minOSVersion)
    }
}
