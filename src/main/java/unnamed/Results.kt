/*
 * Helpers to build, read and branch on ApiResult values. The builders wrap a value, or a Throwable
 * with a message and an optional reason; getOrNull and getOrDefault fall back when the result is
 * not a Success. onSuccess, onError and fold pick a branch by variant. Each response converter
 * ends in toResponseFailure, and each exception converter in toIoFailure.
 */
package unnamed

import com.garrotia.entity.FailureException
import com.garrotia.entity.FailureReason

fun <T> success(
    value: T
): ApiResult.Success<T> = ApiResult.Success(value)

/**
 * JvmName keeps this extension's JVM method apart from the top-level success of the same shape.
 */
@JvmName("toSuccess")
fun <T> T.success(): ApiResult.Success<T> = ApiResult.Success(this)

/**
 * reason defaults to null when no FailureReason is given.
 */
fun failure(
    error: Throwable,
    message: String,
    reason: FailureReason? = null
): ApiResult.Failure =
    ApiResult.Failure(
        error = error,
        message = message,
        type = reason
    )

@JvmName("toFailure")
fun Throwable.failure(
    message: String,
    reason: FailureReason? = null
): ApiResult.Failure = failure(this, message, reason)

/**
 * Falls back to default both for a failure and for a Success whose value is null.
 */
fun <T : Any> ApiResult<T?>.getOrDefault(default: T): T {
    return when (this) {
        is ApiResult.Success -> value ?: default
        else -> default
    }
}

fun <T> ApiResult<T>.getOrNull(): T? {
    return when (this) {
        is ApiResult.Success -> value
        else -> null
    }
}

fun <T> ApiResult<T>.valueOrNull(): T? = getOrNull()

fun ApiResult.Failure.toThrowable(): Throwable = error

fun ApiError.toFailureException(): FailureException {
    return FailureException(this)
}

/**
 * Returns the same result, so calls chain, as in result.onSuccess { }.onError { }.
 */
inline fun <T> ApiResult<T>.onSuccess(action: (T) -> Unit): ApiResult<T> {
    if (this is ApiResult.Success) action(value)
    return this
}

inline fun <T> ApiResult<T>.onError(action: (ApiResult.Failure) -> Unit): ApiResult<T> {
    if (this is ApiResult.Failure) action(this)
    return this
}

/**
 * The when covers Success and Failure, so exactly one callback runs and its value is returned.
 */
inline fun <T, R> ApiResult<T>.fold(onSuccess: (T) -> R, onFailure: (ApiResult.Failure) -> R): R = when (this) {
    is ApiResult.Success -> onSuccess(value)
    is ApiResult.Failure -> onFailure(this)
}

fun <T> apiSuccess(value: T): ApiResult.Success<T> = ApiResult.Success(value)

/**
 * These three differ only in call form; all produce the same failure from the response.
 */
fun fromResponse(response: retrofit2.Response<*>): ApiResult.Failure = response.toResponseFailure()

@JvmName("responseFromResponse")
fun retrofit2.Response<*>.fromResponse(): ApiResult.Failure = toResponseFailure()

fun retrofit2.Response<*>.toFailure(): ApiResult.Failure = toResponseFailure()

/**
 * These four wrap a Throwable without a message, unlike toFailure below, which takes one.
 */
fun fromException(exception: Throwable): ApiResult.Failure = exception.toIoFailure()

fun Throwable.fromThrowable(): ApiResult.Failure = toIoFailure()

fun Throwable.toNetworkFailure(): ApiResult.Failure = toIoFailure()

@JvmName("throwableToFailure")
fun Throwable.toFailure(message: String, reason: FailureReason? = null): ApiResult.Failure =
    failure(this, message, reason)
