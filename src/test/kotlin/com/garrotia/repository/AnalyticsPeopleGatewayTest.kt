/*
 * Builds AnalyticsPeopleGateway on a real RudderStack client from AnalyticsModule and a real
 * RudderAnalyticsTracker. Proxies that answer by method name stand for settings, logger,
 * dispatchers and the user repository. The test calls trackContactCreated, waits for the returned
 * job, and then reads the last event the client recorded to check its name and property map.
 */
package com.garrotia.repository

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.service.analytics.di.AnalyticsModule
import java.lang.reflect.Proxy
import java.util.Date
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppScope
import unnamed.AppSettings
import unnamed.CallAnalyticsMapper4
import unnamed.CoroutineDispatchers
import unnamed.ContactEventMapper
import unnamed.EventPropertiesMapper
import unnamed.Logger2
import unnamed.RudderAnalyticsTracker
import unnamed.User
import unnamed.UserRepository
import unnamed.UserTraitsMapper
import unnamed.WrapUpTime

/** The tracking job: a contact event of the people section reaches the analytics client with the user's payload. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsPeopleGatewayTest {

    /**
     * Each method answers answer(method.name) whatever its arguments, so one lambda covers a whole
     * interface; the returned value must fit the called method's return type or the call fails
     * with a cast error.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val user = User(
        7, "ada@example.org", "Ada", "L", null, 1, "Co", AvailabilityPreference.AUTO, null, null, "", "", "en",
        Date(), null, false, WrapUpTime(0, 0),
    )

    @Test
    fun `a created contact is tracked with the user's payload`() {
        // Every AppSettings method answers false.
        val client = AnalyticsModule().provideRudderStackClient(
            RuntimeEnvironment.getApplication(), "key", "http://127.0.0.1:1", false, fake<AppSettings> { false },
        )
        // The Provider hands back this same client on every call, so the events read below are the
        // ones this tracker sent.
        val tracker = RudderAnalyticsTracker(Provider { client }, EventPropertiesMapper(), UserTraitsMapper(), false, fake<Logger2> { Unit })
        // Unconfined scope and dispatchers let the tracking job run straight away in the calling
        // thread until it first suspends.
        val gateway = AnalyticsPeopleGateway(
            AppScope(Dispatchers.Unconfined),
            fake<CoroutineDispatchers> { Dispatchers.Unconfined },
            tracker,
            fake<UserRepository> { name -> if (name == "getCurrentUser") user else Unit },
            ContactEventMapper(CallAnalyticsMapper4("1.0")),
        )

        // join waits for the launched tracking job, so its event is recorded before the client is
        // read.
        runBlocking { gateway.trackContactCreated().join() }

        val (event, properties) = client.events.last()
        assertEquals("contact_created", event)
        // user_id 7 comes from the user above and release 1.0 from the CallAnalyticsMapper4
        // argument; properties is nullable, hence the safe call.
        assertEquals(
            mapOf("platform" to "phone", "device" to "android", "device_details" to "n/a", "release" to "1.0", "user_id" to 7),
            properties?.map,
        )
    }
}
