/*
 * Wires a real analytics client, the tracker around it and the gateway that maps call events, then
 * sends one roaming-changed event and reads what the client recorded. The client is pointed at
 * port 1 on the loopback address. Collaborators the event path does not exercise are JDK proxies
 * that answer by method name. Unconfined dispatchers start the gateway's tracking on the calling
 * thread, which is what lets the assertions read the recorded event right after trackCallEvent
 * returns.
 */
package com.garrotia.preferences.call.quality.roaming

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.Roaming
import com.garrotia.entity.analytics.Location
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
import unnamed.RoamingChangedEvent
import unnamed.RudderAnalyticsTracker
import unnamed.User
import unnamed.UserRepository
import unnamed.UserTraitsMapper
import unnamed.WrapUpTime

/** A roaming server chosen in the preferences is tracked: its quality event goes through the event registry (none took it, and the tracking coroutine failed). */
@RunWith(RobolectricTestRunner::class)
class RoamingTrackingTest {

    /**
     * Every call on the proxy, including toString, equals and hashCode, returns answer(method
     * name) whatever the arguments; an answer that does not fit the method's return type makes the
     * proxy throw at that call.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun `a changed roaming server reaches the analytics client`() {
        val user = User(7, "ada@example.org", "Ada", "L", null, 1, "Co", AvailabilityPreference.AUTO, null, null, "", "", "en", Date(), null, false, WrapUpTime(0, 0))
        // The AppSettings fake answers false to every call.
        val client = AnalyticsModule().provideRudderStackClient(
            RuntimeEnvironment.getApplication(), "key", "http://127.0.0.1:1", false, fake<AppSettings> { false },
        )
        val tracker = RudderAnalyticsTracker(Provider { client }, EventPropertiesMapper(), UserTraitsMapper(), false, fake<Logger2> { Unit })
        // Only getCurrentUser yields the user; every other UserRepository method returns Unit.
        val gateway = AnalyticsMiscGateway(
            tracker,
            fake<UserRepository> { name -> if (name == "getCurrentUser") user else Unit },
            EventMapper(CallAnalyticsMapper4("1.0")),
            AppScope(Dispatchers.Unconfined),
            fake<CoroutineDispatchers> { Dispatchers.Unconfined },
        )

        gateway.trackCallEvent(RoamingChangedEvent(Location.Location.SETTINGS, Roaming.FRANKFURT))

        // The most recent recorded pair is the event name and its nullable properties.
        val (event, properties) = client.events.last()
        assertEquals("Quality", event)
        // The three property keys are read in order: feature_name should be "Roaming", tag should
        // be "settings" (from the SETTINGS location) and value should be "edges:frankfurt" (from
        // FRANKFURT).
        assertEquals(listOf("Roaming", "settings", "edges:frankfurt"), listOf("feature_name", "tag", "value").map { properties?.map?.get(it) })
    }
}
