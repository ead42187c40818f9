package unnamed

/**
 * Token handling and retry decisions for requests; clearToken takes no arguments.
 */
interface AuthInterceptor {
  fun withBearer(bearerToken: String): String
  val headers: Map<String, String>
  fun shouldRetry(response: Response): Boolean
  fun clearToken()
}
