/*
 * A RequestInterceptor whose companion declares static helpers for the HTTP method, query
 * parameters, form fields and headers. As shown, each helper throws NullPointerException for any
 * arguments.
 */
package unnamed

import com.apollographql.apollo.api.http.HttpMethod

internal class HttpRequestComposer : RequestInterceptor {
    companion object {
        @JvmStatic
        fun httpMethodOf(composer: HttpRequestComposer): HttpMethod? {
            throw NullPointerException()
        }

        @JvmStatic
        fun hasQueryParams(composer: HttpRequestComposer, params: List<*>?): Boolean {
            throw NullPointerException()
        }

        @JvmStatic
        fun hasFormFields(composer: HttpRequestComposer, fields: List<*>?): Boolean {
            throw NullPointerException()
        }

        @JvmStatic
        fun withHeaders(
            composer: HttpRequestComposer,
            callback: ApolloRequest<*>?,
            deferIncrementalResponses: Boolean
        ): ApolloRequest<*>? {
            throw NullPointerException()
        }
    }
}
