/*
 * Helpers for Apollo GraphQL calls. Two retry loops, one over a response flow and one over a
 * single call, share a quadratic backoff in seconds and the same limits for each exception kind:
 * up to six retries for network exceptions and one for others. Thrown errors are sorted into
 * failure reasons, and error lists can be searched for a named error type.
 */
package com.garrotia.service.apigraphql

import com.garrotia.entity.FailureReason
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.exception.ApolloWebSocketClosedException
import com.apollographql.apollo.exception.CacheMissException
import com.apollographql.apollo.exception.HttpCacheMissException
import com.apollographql.apollo.exception.JsonDataException
import com.apollographql.apollo.exception.JsonEncodingException
import com.apollographql.apollo.exception.NullOrMissingField
import kotlin.math.min
import kotlinx.coroutines.delay
import com.apollographql.apollo.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation
import unnamed.RetryableResponse
import unnamed.failure
import kotlinx.coroutines.flow.retryWhen

private const val POW_FACTOR = 30L
private const val INT_SECOND = 1000L
private const val MAX_RETRIES_NETWORK = 6L
private const val MAX_RETRIES_OTHER = 2L
private const val EXTENSION_TYPE = "errorType"

internal fun <T : Operation.Data> Flow<ApolloResponse<T>>.applyRetryPolicy(): Flow<ApolloResponse<T>> {
    return retryWhen { cause, attempt ->
        // Quadratic backoff in seconds, capped at POW_FACTOR
        val exponential = min(POW_FACTOR, (attempt + 1) * (attempt + 1))
        // retryWhen counts attempts from zero, so adding one makes these limits match
        // executeWithRetry. For example, the sixth network retry sees attempt 5 and waits min(30,
        // 36) = 30 seconds.
        val shouldRetry = cause.shouldRetryNetwork(attempt + 1) || cause.shouldRetryOther(attempt + 1)
        if (!shouldRetry) return@retryWhen false

        delay(INT_SECOND * exponential)
        return@retryWhen true
    }
}

suspend fun <T : Operation.Data> ApolloCall<T>.executeWithRetry(): RetryableResponse<T> {
    var attempt = 1L
    while (true) {
        val response = this.execute()
        val exception = response.exception
        // No exception means the call worked.
        if (exception == null) return RetryableResponse(response, false)

        if (exception.shouldRetryNetwork(attempt) || exception.shouldRetryOther(attempt)) {
            // Waits the square of the attempt in seconds, capped at 30: 1, 4, 9, 16, 25, then 30
            // before the sixth network retry.
            delay(INT_SECOND * min(POW_FACTOR, attempt * attempt))
            attempt++
        } else {
            val canRetryMore =
                if (exception is ApolloNetworkException) attempt > MAX_RETRIES_NETWORK else attempt >= MAX_RETRIES_OTHER
            return RetryableResponse(response, canRetryMore)
        }
    }
}

/**
 * A null list or no match gives false; a match in either extensions or nonStandardFields
 * counts.
 */
fun List<Error>?.hasGqlError(gqlError: GqlError) =
    this?.any {
        it.extensions?.get(EXTENSION_TYPE) == gqlError.name
                || it.nonStandardFields?.get(EXTENSION_TYPE) == gqlError.name
    } ?: false

/**
 * Both functions would compile to the same static method signature on the JVM, so this one gets
 * its own name.
 */
@JvmName("failureResultOf")
fun toFailureResult(throwable: Throwable) = throwable.toFailureResult()

/**
 * Checks run in order, so the first matching group decides the reason, and anything unmatched
 * becomes MISC.
 */
fun Throwable.toFailureResult() = when {
    isNetworkError() -> failure(this, "Apollo network error", FailureReason.NETWORK)
    isCacheError() -> failure(this, "Apollo cache error", FailureReason.CACHE)
    isFormatError() -> failure(this, "Apollo format error", FailureReason.FORMAT)
    else -> failure(this, "Apollo other error", FailureReason.MISC)
}

private fun Throwable.isNetworkError() =
    this is ApolloNetworkException || this is ApolloWebSocketClosedException || this is ApolloHttpException

private fun Throwable.isCacheError() =
    this is CacheMissException || this is HttpCacheMissException

private fun Throwable.isFormatError() =
    this is JsonEncodingException || this is JsonDataException || this is NullOrMissingField

private fun Throwable.shouldRetryNetwork(attempt: Long) : Boolean {
    return this is ApolloNetworkException && attempt <= MAX_RETRIES_NETWORK
}

private fun Throwable.shouldRetryOther(attempt: Long) : Boolean {
    return this !is ApolloNetworkException && attempt < MAX_RETRIES_OTHER
}
