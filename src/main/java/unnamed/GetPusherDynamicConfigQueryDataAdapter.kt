/*
 * Reads and writes the response data of the realtime configuration query: one required root object
 * that holds two required strings, appKey and cluster. fromJson loops over selectName with the
 * list of expected keys and stores each hit. When the loop ends, any required value that is still
 * null goes to missingField, which throws. toJson writes the same keys in a fixed order into an
 * object the caller supplies.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.PusherDynamicConfigQuery

/** The data of GetPusherDynamicConfig: the realtime app key and cluster. */
object GetPusherDynamicConfigQueryDataAdapter : Adapter<PusherDynamicConfigQuery.Data> {
    /**
     * Index 0 here is branch 0 of the when below; the list order and the branch numbers must
     * change together.
     */
    private val RESPONSE_NAMES = listOf("getNotificationsConfiguration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PusherDynamicConfigQuery.Data {
        var configuration: PusherDynamicConfigQuery.GetNotificationsConfiguration? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the nested JSON object around Configuration, so its loop
                // sees only that object's keys. A key that repeats overwrites the earlier value.
                0 -> configuration = Configuration.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PusherDynamicConfigQuery.Data(configuration ?: missingField(reader, "getNotificationsConfiguration"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PusherDynamicConfigQuery.Data) {
        writer.name("getNotificationsConfiguration")
        Configuration.obj().toJson(writer, customScalarAdapters, value.getNotificationsConfiguration)
    }

    private object Configuration : Adapter<PusherDynamicConfigQuery.GetNotificationsConfiguration> {
        private val RESPONSE_NAMES = listOf("appKey", "cluster")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PusherDynamicConfigQuery.GetNotificationsConfiguration {
            var appKey: String? = null
            var cluster: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> appKey = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> cluster = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: {"appKey":"k"} on its own ends the loop with cluster still null, so
            // missingField throws for cluster and no object is built.
            return PusherDynamicConfigQuery.GetNotificationsConfiguration(
                appKey = appKey ?: missingField(reader, "appKey"),
                cluster = cluster ?: missingField(reader, "cluster"),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PusherDynamicConfigQuery.GetNotificationsConfiguration) {
            writer.name("appKey")
            StringAdapter.toJson(writer, customScalarAdapters, value.appKey)
            writer.name("cluster")
            StringAdapter.toJson(writer, customScalarAdapters, value.cluster)
        }
    }
}
