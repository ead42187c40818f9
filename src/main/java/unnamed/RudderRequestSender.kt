/*
 * Sends one request with headers, query parameters and a string body to an endpoint, optionally
 * gzipped. The result arrives through a callback instead of being returned.
 */
package unnamed

import com.rudderstack.rudderjsonadapter.RudderTypeAdapter

interface RudderRequestSender {

    fun <T : Any> sendRequest(
        headers: Map<String, String>,
        query: Map<String, String>,
        body: String,
        endpoint: String,
        responseTypeAdapter: RudderTypeAdapter<T>,
        isGzipEnabled: Boolean,
        callback: (RudderResult<T>) -> Unit
    )
}
