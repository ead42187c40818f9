/*
 * Checks how ApiResult failures become exceptions, fallback values and typed reasons. Results are
 * built with the success and failure helpers, or mapped from Retrofit responses with no body and
 * from IO errors. The tests then compare the message text, the identity of the cause and the
 * FailureReason.
 */
package unnamed

import com.garrotia.entity.FailureReason
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

class ApiResultTest {

    /**
     * One shared IOException lets assertSame prove that the very same cause object is passed
     * through, not a copy.
     */
    private val timeout = IOException("socket closed")

    @Test
    fun aFailureTurnsIntoAnExceptionThatNamesItsReasonAndKeepsTheCause() {
        val result: ApiResult<String> = failure(timeout, "timeout", FailureReason.NETWORK)

        val exception = (result as ApiResult.ApiError).toFailureException()

        // The message is the reason in brackets, then the text: NETWORK with "timeout" gives
        // "[NETWORK] timeout".
        assertEquals("[NETWORK] timeout", exception.message)
        assertSame(timeout, exception.cause)
        // toThrowable hands back the original cause, not the exception that wraps it.
        assertSame(timeout, result.toThrowable())
    }

    @Test
    fun getOrDefaultFallsBackOnFailuresAndOnANullSuccess() {
        assertEquals("cached", failure(timeout, "timeout").getOrDefault("cached"))
        // A success that holds null falls back to the default, just as a failure does.
        assertEquals("cached", ApiResult.success<String?>(null).getOrDefault("cached"))
        assertEquals("remote", success("remote").getOrDefault("cached"))
        assertEquals(null, failure(timeout, "timeout").getOrNull())
    }

    @Test
    fun aRestAnswerWithoutBodyFailsAsUnauthorizedOn401AndAsNetworkOtherwise() {
        val unauthorized = Response.error<Unit>(401, "expired".toResponseBody()).toResponseFailure()
        // A 500 with an empty body still fails, but as NETWORK; only 401 is shown mapping to
        // UNAUTHORIZED.
        val serverError = ResponseResultMapper.fromResponse(Response.error<Unit>(500, "".toResponseBody()))

        assertEquals(FailureReason.UNAUTHORIZED, unauthorized.type)
        // The message joins the code and the body text: 401 with "expired" gives "HTTP 401
        // expired".
        assertEquals("HTTP 401 expired", unauthorized.message)
        assertEquals(FailureReason.NETWORK, serverError.type)
        assertEquals(FailureReason.NETWORK, timeout.toIoFailure().type)
    }
}
