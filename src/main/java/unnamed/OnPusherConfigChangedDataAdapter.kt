/*
 * Parses and writes the subscription's single field, onNotificationsConfigurationChange, handing
 * its object to AppKeyClusterAdapter.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.OnPusherConfigChangedSubscription

/** The data of OnPusherConfigChanged: the new realtime configuration, when one came. */
object OnPusherConfigChangedDataAdapter : Adapter<OnPusherConfigChangedSubscription.Data> {
    private val RESPONSE_NAMES = listOf("onNotificationsConfigurationChange")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnPusherConfigChangedSubscription.Data {
        var configuration: OnPusherConfigChangedSubscription.OnNotificationsConfigurationChange? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() lets the server send null; an absent field also leaves configuration
                // null, and Data is built either way without error.
                0 -> configuration = AppKeyClusterAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OnPusherConfigChangedSubscription.Data(configuration)
    }

    /**
     * Writes a name and value only, so an object must already be open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnPusherConfigChangedSubscription.Data) {
        writer.name("onNotificationsConfigurationChange")
        // The same obj().nullable() chain as fromJson, so a null configuration is written as JSON
        // null rather than skipped.
        AppKeyClusterAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.onNotificationsConfigurationChange)
    }
}
