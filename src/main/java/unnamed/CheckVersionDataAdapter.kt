/*
 * Apollo JSON adapter for the CheckVersion query's data. The outer adapter reads and writes the
 * nullable checkAppVersion object. The nested CheckAppVersionAdapter does the same for its
 * nullable version field and hands that field to AppVersionStatusAdapter2. Both adapters read in
 * the same way: a loop over selectName fills a local variable, and the object is built once the
 * loop ends.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.CheckVersionQuery

object CheckVersionDataAdapter : Adapter<CheckVersionQuery.CheckVersionData> {
    private val RESPONSE_NAMES = listOf("checkAppVersion")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckVersionQuery.CheckVersionData {
        var checkAppVersion: CheckVersionQuery.CheckAppVersion? = null
        // selectName returns the key's index in RESPONSE_NAMES. Any result other than 0 ends the
        // loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null value is accepted here because of nullable(), and it leaves
                // checkAppVersion null.
                0 -> checkAppVersion = CheckAppVersionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key never appears, checkAppVersion stays null. No missingField check is made,
        // because the field is nullable.
        return CheckVersionQuery.CheckVersionData(checkAppVersion = checkAppVersion)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckVersionQuery.CheckVersionData) {
        writer.name("checkAppVersion")
        // nullable() writes JSON null when checkAppVersion is null, so the key is always written.
        CheckAppVersionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.checkAppVersion)
    }

    /**
     * Follows the same read loop and nullable handling as the outer adapter, one level down, for
     * the "version" key.
     */
    private object CheckAppVersionAdapter : Adapter<CheckVersionQuery.CheckAppVersion> {
        private val RESPONSE_NAMES = listOf("version")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckVersionQuery.CheckAppVersion {
            var version: CheckVersionQuery.AppVersion? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> version = AppVersionStatusAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If "version" is absent, the result holds a null version rather than failing.
            return CheckVersionQuery.CheckAppVersion(version = version)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckVersionQuery.CheckAppVersion) {
            writer.name("version")
            AppVersionStatusAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.version)
        }
    }
}
