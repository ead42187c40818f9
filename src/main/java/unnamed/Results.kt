package unnamed

import com.garrotia.entity.FailureException
import com.garrotia.entity.FailureReason

fun <T : Any> success(
    value: T
): Result2.Success<T> = Result2.Success(value)

/**
 * type defaults to null when no FailureReason is given.
 */
fun failure(
    error: Throwable,
    message: String,
    type: FailureReason? = null
): Result2.Failure =
    Result2.Failure(
        error = error,
        message = message,
        failureType = type
    )

/**
 * Returns default for any non-Success result, and also when a Success holds a null result.
 */
fun <T : Any> Result2<T>.getOrDefault(default: T): T {
    return when (this) {
        is Result2.Success -> result ?: default
        else -> default
    }
}

fun <T : Any> Result2<T>.getOrNull(): T? {
    return when (this) {
        is Result2.Success -> result
        else -> null
    }
}

fun ApiError.toFailureException(): FailureException {
    return FailureException(this)
}
