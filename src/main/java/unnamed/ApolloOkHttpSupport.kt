/*
 * Shares one lazily built OkHttpClient.Builder, gives one OkHttpClient to both Apollo's HTTP and
 * WebSocket engines, and converts header lists to OkHttp Headers.
 */
package unnamed

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.ws.DefaultWebSocketEngine

/**
 * Every call returns the same builder instance, so changes one caller makes reach later callers.
 */
internal fun getOkHttpBuilder(): OkHttpClient.Builder = lazyOkHttpBuilder.value

private fun createOkHttpBuilder() = OkHttpClient.Builder()

private val lazyOkHttpBuilder = lazy { createOkHttpBuilder() }

internal fun ApolloClient.a.configureWithOkHttp(
    okHttpClient: OkHttpClient
) = apply {
    O(newHttpEngine(okHttpClient))
    e0(DefaultWebSocketEngine(okHttpClient))
}

internal fun List<HttpHeader>.toHeaders(): Headers {
    return Headers.Builder().apply {
        this@toHeaders.forEach { httpHeader ->
            add(httpHeader.name, httpHeader.value)
        }
    }.build()
}
