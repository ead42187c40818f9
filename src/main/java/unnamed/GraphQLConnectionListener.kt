/*
 * Configures the auth interceptor with a fixed platform header of android, the bearer token passed
 * through unchanged, a retry check and token clearing that closes the repository connection.
 */
package unnamed

import java.util.Collections
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

internal class GraphQLConnectionListener(
    val graphQLRepository: ConnectionCloseable
) : AuthInterceptor {

    private fun hasErrors(response: Response): Boolean {
        return try {
            // Peeks the whole body without consuming it, so later readers still see it; a blank
            // body counts as {}, and only a present non-null errors key triggers a retry.
            JSONObject(response.peekBody(Long.MAX_VALUE).string().ifBlank { "{}" }).let { it.has("errors") && !it.isNull("errors") }
        } catch (e: JSONException) {
            // Unparseable JSON means no retry.
            false
        }
    }

    override fun getHeaders(): Map<String, String> = mutableMapOf<String, String>().run {
        put("Garrotia-Platform", "android")
        Collections.unmodifiableMap(this)
    }

    override fun withBearer(bearerToken: String): String = bearerToken

    override fun shouldRetry(response: Response): Boolean {
        return hasErrors(response)
    }

    override fun clearToken() {
        graphQLRepository.closeConnection()
    }
}
