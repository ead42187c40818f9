/*
 * Decides for each request whether to answer from a cached response, go to the network, or fail,
 * using the strategy that CachePolicy.Factory computes from the current time and the request.
 * Every returned response carries body-less copies of whichever cached and network responses took
 * part. Cache outcomes are reported to the call's event listener. When a conditional request comes
 * back 304, mergeHeaders combines the cached and network headers.
 */
package unnamed

import java.net.HttpURLConnection
import okhttp3.Protocol

// The cache argument is not kept: no candidate is read from it and nothing is written to it.
class CacheInterceptor(@Suppress("UNUSED_PARAMETER") cache: CloseableFlushable?) : HttpInterceptor {

    override fun intercept(chain: HttpInterceptor.Chain): HttpResponse {
        val call = chain.call()

        val now = System.currentTimeMillis()

        val strategy = CachePolicy.Factory(now, chain.request(), null).compute()
        val networkRequest = strategy.networkRequest
        val cacheResponse = strategy.cacheResponse

        // Calls that are not an ActiveCall get CallEventListener.NONE, so the listener calls below
        // need no null checks.
        val listener = (call as? ActiveCall)?.eventListener ?: CallEventListener.NONE

        // Neither the network nor the cache may be used, the case the message calls
        // only-if-cached. A synthetic 504 with an empty body is returned, with sentRequestAtMillis
        // set to -1 to mark that nothing was sent.
        if (networkRequest == null && cacheResponse == null) {
            val response = HttpResponse.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(HttpURLConnection.HTTP_GATEWAY_TIMEOUT)
                .message("Unsatisfiable Request (only-if-cached)")
                .body(HttpUtil.EMPTY_RESPONSE)
                .sentRequestAtMillis(-1L)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build()
            listener.satisfactionFailure(call, response)
            return response
        }

        // The cache alone suffices, so the cached response is returned with a body-less copy of
        // itself as its cacheResponse.
        if (networkRequest == null) {
            val response = cacheResponse!!.newBuilder()
                .cacheResponse(cacheResponse.stripBody())
                .build()
            listener.cacheHit(call, response)
            return response
        }

        // Both are present, so the network request is conditional on the cached response.
        if (cacheResponse != null) {
            listener.cacheConditionalHit(call, cacheResponse)
        }

        val networkResponse = chain.proceed(networkRequest)

        if (cacheResponse != null) {
            if (networkResponse != null && networkResponse.code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                cacheResponse.newBuilder()
                    .headers(mergeHeaders(cacheResponse.headers, networkResponse.headers))
                    .sentRequestAtMillis(networkResponse.sentRequestAtMillis)
                    .receivedResponseAtMillis(networkResponse.receivedResponseAtMillis)
                    .cacheResponse(cacheResponse.stripBody())
                    .networkResponse(networkResponse.stripBody())
                    .build()

                networkResponse.body!!.close()
                // No cache is held, so a conditional hit cannot be recorded.
                throw NullPointerException()
            } else {
                // A non-304 answer takes the place of the cached one, so the cached body is closed
                // quietly to release it.
                cacheResponse.body?.let { HttpUtil.closeQuietly(it) }
            }
        }

        // stripBody passes null through, so cacheResponse stays null here when nothing was cached.
        val response = networkResponse!!.newBuilder()
            .cacheResponse(cacheResponse.stripBody())
            .networkResponse(networkResponse.stripBody())
            .build()

        return response
    }

    companion object {
        /**
         * Cached headers are kept when they are content headers, hop-by-hop headers, or absent
         * from the network; network headers are added only when they are end-to-end and not
         * content headers. Example: cached Content-Type a and ETag x, network ETag y and
         * Connection close, gives Content-Type a and ETag y.
         */
        private fun mergeHeaders(cachedHeaders: HttpHeaders, networkHeaders: HttpHeaders): HttpHeaders {
            val result = HttpHeaders.Builder()

            for (index in 0 until cachedHeaders.size()) {
                val fieldName = cachedHeaders.name(index)
                val value = cachedHeaders.value(index)
                // Warning values that start with 1 are left out of the merged set.
                if (StringMatching.sameText("Warning", fieldName, true) && StringMatching.startsWith(value, "1")) {
                    continue
                }
                if (isContentHeader(fieldName) || !isEndToEndHeader(fieldName) || networkHeaders.get(fieldName) == null) {
                    result.addLenient(fieldName, value)
                }
            }

            for (index in 0 until networkHeaders.size()) {
                val fieldName = networkHeaders.name(index)
                if (!isContentHeader(fieldName) && isEndToEndHeader(fieldName)) {
                    result.addLenient(fieldName, networkHeaders.value(index))
                }
            }

            return result.build()
        }

        /**
         * Returns false for the eight hop-by-hop names listed; any other name counts as
         * end-to-end.
         */
        private fun isEndToEndHeader(fieldName: String): Boolean {
            return !StringMatching.sameText("Connection", fieldName, true) &&
                !StringMatching.sameText("Keep-Alive", fieldName, true) &&
                !StringMatching.sameText("Proxy-Authenticate", fieldName, true) &&
                !StringMatching.sameText("Proxy-Authorization", fieldName, true) &&
                !StringMatching.sameText("TE", fieldName, true) &&
                !StringMatching.sameText("Trailers", fieldName, true) &&
                !StringMatching.sameText("Transfer-Encoding", fieldName, true) &&
                !StringMatching.sameText("Upgrade", fieldName, true)
        }

        /**
         * These three names are always taken from the cached response in the merge.
         */
        private fun isContentHeader(fieldName: String): Boolean {
            return StringMatching.sameText("Content-Length", fieldName, true) ||
                StringMatching.sameText("Content-Encoding", fieldName, true) ||
                StringMatching.sameText("Content-Type", fieldName, true)
        }

        /**
         * Returns a copy without a body, or the receiver itself when it is null or already has no
         * body.
         */
        private fun HttpResponse?.stripBody() = if (this?.body != null) this.newBuilder().body(null).build() else this
    }
}
