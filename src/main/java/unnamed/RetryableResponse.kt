package unnamed

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation

/**
 * The last response of a call retried by executeWithRetry, and whether its retry budget ran out.
 */
class RetryableResponse<D : Operation.Data>(val response: ApolloResponse<D>, val retriesExhausted: Boolean)
