package unnamed

import com.apollographql.apollo.network.http.JvmHttpEngine

/**
 * Creates an engine that uses the given timeout in milliseconds.
 */
fun newHttpEngine(timeoutMillis: Long = 60_000L): RequestExecutor2 {
  // The default timeout of 60_000 ms is one minute.
  return JvmHttpEngine(timeoutMillis)
}

/**
 * Creates an engine based on the provided client
 *
 * @param okHttpClient the client instance to use
 *
 */
fun newHttpEngine(okHttpClient: OkClient): RequestExecutor2 {
  // No timeout argument here; the engine is built from the client alone.
  return JvmHttpEngine(okHttpClient)
}
