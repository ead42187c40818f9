package unnamed

import com.garrotia.entity.FailureReason
import java.net.HttpURLConnection
import retrofit2.Response

/**
 * Turns what a REST call gives instead of a body into a failure: the exception it threw, or the
 * response it answered with no usable body.
 */
object ResponseResultMapper {
    fun fromException(exception: Throwable): ApiResult.Failure = exception.toIoFailure()

    fun fromResponse(response: Response<*>): ApiResult.Failure = response.toResponseFailure()
}

typealias ApiErrors = ResponseResultMapper

fun Throwable.toIoFailure(): ApiResult.Failure =
    ApiResult.Failure(this, message ?: javaClass.simpleName, FailureReason.NETWORK)

fun Response<*>.toResponseFailure(): ApiResult.Failure {
    val text = "HTTP ${code()} ${errorBody()?.string().orEmpty()}".trim()
    val reason = if (code() == HttpURLConnection.HTTP_UNAUTHORIZED) FailureReason.UNAUTHORIZED else FailureReason.NETWORK
    return ApiResult.Failure(IllegalStateException(text), text, reason)
}
