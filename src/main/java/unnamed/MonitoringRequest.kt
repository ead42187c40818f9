/*
 * Captures one HTTP request: full url plus its base and path, method, headers and untyped body.
 */
package unnamed

data class MonitoringRequest(
    val url: String,
    val baseUrl: String,
    val path: String,
    val method: String,
    val headers: Map<String, String>,
    val body: Any?
)
