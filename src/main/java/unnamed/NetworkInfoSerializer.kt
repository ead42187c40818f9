/*
 * Turns a NetworkInfo into a JSON object string using its own toJson.
 */
package unnamed

import com.datadog.android.api.context.NetworkInfo

class NetworkInfoSerializer : ObjectSerializer<NetworkInfo> {
    override fun serialize(model: NetworkInfo): String {
        return model.toJson().asJsonObject.toString()
    }
}
