/*
 * Declares four auth calls: build a bearer string, supply headers, judge an OkHttp Response for
 * retry, and clear a token.
 */
package unnamed

import okhttp3.Response

interface AuthInterceptor {
  fun withBearer(bearerToken: String): String
  fun getHeaders(): Map<String, String>
  fun shouldRetry(response: Response): Boolean
  fun clearToken()
}
