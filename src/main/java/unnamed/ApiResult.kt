package unnamed

import com.garrotia.entity.FailureReason

/**
 * The outcome of a data-source call: a Success holding its value, or a Failure holding the error,
 * a message and the FailureReason. ApiSuccess and ApiError/Error are the other names the callers
 * use for the two cases.
 */
sealed class ApiResult<out T> {

    data class Success<out T>(val value: T) : ApiResult<T>() {
        val data: T get() = value
    }

    data class Failure(
        override val error: Throwable,
        override val message: String,
        override val type: FailureReason? = null,
    ) : ApiResult<Nothing>(), unnamed.ApiError

    val isSuccess: Boolean get() = this is Success
    val isFailure: Boolean get() = this is Failure

    inline fun <R> map(transform: (T) -> R): ApiResult<R> = when (this) {
        is Success -> Success(transform(value))
        is Failure -> this
    }

    inline fun <R> flatMap(transform: (T) -> ApiResult<R>): ApiResult<R> = when (this) {
        is Success -> transform(value)
        is Failure -> this
    }

    inline fun onFailure(action: (Failure) -> Unit): ApiResult<T> {
        if (this is Failure) action(this)
        return this
    }

    typealias ApiSuccess<T> = Success<T>
    typealias ApiError = Failure
    typealias Error = Failure

    companion object {
        fun <T> success(value: T): ApiResult<T> = Success(value)

        fun failure(exception: Throwable, message: String, reason: FailureReason? = null): ApiResult<Nothing> =
            Failure(exception, message, reason)
    }
}
