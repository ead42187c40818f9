/*
 * Checks that a call event handed to AnalyticsMiscGateway reaches the client built by
 * AnalyticsModule, with the current user's id and the app release among its properties.
 * Collaborators that the path only needs to exist are reflective proxies answering from the method
 * name alone. The user repository proxy returns the fixed user for getCurrentUser. The gateway's
 * scope and dispatchers use Dispatchers.Unconfined, so its coroutine starts on the test thread,
 * and the assertion reads client.events right after trackCallEvent returns.
 */
package com.garrotia.analytics

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.repository.AnalyticsMiscGateway
import com.garrotia.service.analytics.di.AnalyticsModule
import java.lang.reflect.Proxy
import java.util.Date
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppScope
import unnamed.AppSettings
import unnamed.CallAnalyticsMapper4
import unnamed.CoroutineDispatchers
import unnamed.EventMapper
import unnamed.EventPropertiesMapper
import unnamed.Logger2
import unnamed.PhoneNumberChangedEvent
import unnamed.RudderAnalyticsTracker
import unnamed.User
import unnamed.UserRepository
import unnamed.UserTraitsMapper
import unnamed.WrapUpTime

/** The analytics job: a tracked event goes through its mapper and the event registry into the analytics client. */
@RunWith(RobolectricTestRunner::class)
class EventHandlerRegistryTest {

    /**
     * Proxy implements only interfaces, so T must be one. Every method returns answer(method
     * name), whatever its arguments, and the value must fit the method's return type.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * The id 7 is the user_id the expected properties carry.
     */
    private val user = User(
        7, "ada@example.org", "Ada", "L", null, 1, "Co", AvailabilityPreference.AUTO, null, null, "", "", "en",
        Date(), null, false, WrapUpTime(0, 0),
    )

    @Test
    fun `a linked carrier number reaches the analytics client through the registry`() {
        // The test reads the recorded event back through client.events.
        val client = AnalyticsModule().provideRudderStackClient(
            RuntimeEnvironment.getApplication(), "key", "http://127.0.0.1:1", false, fake<AppSettings> { false },
        )
        // The Provider lambda hands back the same client on every get, so the event lands where
        // the assertion looks.
        val tracker = RudderAnalyticsTracker(Provider { client }, EventPropertiesMapper(), UserTraitsMapper(), false, fake<Logger2> { Unit })
        val gateway = AnalyticsMiscGateway(
            tracker,
            fake<UserRepository> { name -> if (name == "getCurrentUser") user else Unit },
            EventMapper(CallAnalyticsMapper4("1.0")),
            AppScope(Dispatchers.Unconfined),
            fake<CoroutineDispatchers> { Dispatchers.Unconfined },
        )

        // A true second argument is expected back as the carrier_network_number_linked event with
        // is_link_update true.
        gateway.trackCallEvent(PhoneNumberChangedEvent("+33600000000", true))

        val (event, properties) = client.events.last()
        assertEquals("carrier_network_number_linked", event)
        // Common properties come from CallAnalyticsMapper4("1.0") and the fake user (release
        // "1.0", user_id 7), followed by the event's own carrier_number and is_link_update.
        assertEquals(
            mapOf(
                "platform" to "phone", "device" to "android", "device_details" to "n/a", "release" to "1.0", "user_id" to 7, "location" to "location_unspecified",
                "carrier_number" to "+33600000000", "is_link_update" to true,
            ),
            properties?.map,
        )
    }
}
