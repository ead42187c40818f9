/*
 * Runs the token refresh through the real interactor over a proxy user repository and a proxy
 * monitoring logger, and returns both the ApiResult and the log types reported. The three cases
 * differ only in whether a user is signed in and what the access-token call does.
 */
package com.garrotia.service.voice.twilio.token

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.FailureReason
import com.garrotia.entity.analytics.LogType
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ApiResult
import unnamed.CallLogger
import unnamed.User
import unnamed.UserRepository
import unnamed.WrapUpTime

/** The voice-token job refreshes the Twilio token and reports a failed refresh to monitoring. */
class TwilioTokenRefresherControllerTest {

    /**
     * Unlike the other fakes, this one passes the arguments too; a no-argument call gives null, so
     * an empty array takes its place.
     */
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args ?: emptyArray()) } as T

    private val user = User(
        7, "ada@example.org", "Ada", "L", null, 1, "Co", AvailabilityPreference.AUTO, null, null, "", "", "en",
        Date(), null, false, WrapUpTime(0, 0),
    )

    /**
     * The token lambda runs each time the interactor asks for the access token, so a throw inside
     * it reaches the interactor as that call's failure.
     */
    private fun refresh(signedIn: Boolean, token: () -> ApiResult<String>): Pair<ApiResult<String>, List<LogType>> {
        val logged = mutableListOf<LogType>()
        val users = fake<UserRepository> { name, _ ->
            when (name) {
                "getCurrentUser" -> if (signedIn) user else null
                "getAccessToken" -> token()
                else -> Unit
            }
        }
        // The log type is the second argument of logTypedEvent; other monitoring calls are
        // ignored.
        val monitoring = fake<CallLogger> { name, args -> if (name == "logTypedEvent") logged += args[1] as LogType; Unit }
        val controller = TwilioTokenRefresherController(TwilioTokenRefresherInteractor(users, monitoring))
        var result: ApiResult<String>? = null
        // runTest runs the suspending refresh to its end before returning, so result is set when
        // read below.
        runTest { result = controller.refreshTwilioToken() }
        return result!! to logged
    }

    @Test
    fun `a refreshed token is returned and a failed refresh is reported as a network failure`() {
        assertEquals(ApiResult.Success("token") to listOf(LogType.INFO), refresh(signedIn = true) { ApiResult.Success("token") })

        // A thrown exception becomes a Failure of type NETWORK, reported as INFO and then ERROR.
        val (failure, logged) = refresh(signedIn = true) { throw IllegalStateException("offline") }
        assertEquals(FailureReason.NETWORK, (failure as ApiResult.Failure).type)
        assertEquals(listOf(LogType.INFO, LogType.ERROR), logged)

        val (signedOut, none) = refresh(signedIn = false) { ApiResult.Success("token") }
        // With no current user the result is a CACHE failure and nothing is reported.
        assertEquals(FailureReason.CACHE, (signedOut as ApiResult.Failure).type)
        assertEquals(emptyList<LogType>(), none)
    }
}
