package com.garrotia.analytics

import com.garrotia.service.analytics.di.AnalyticsModule
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AnalyticsConversation
import unnamed.AppSettings
import unnamed.AwConversationClosed
import unnamed.CommandContext
import unnamed.EventHandlerRegistry
import unnamed.EventPropertiesMapper
import unnamed.Logger2
import unnamed.RudderAnalyticsTracker
import unnamed.UserTraitsMapper

/** The analytics job: an event payload goes through the registry's mapper into the analytics client. */
@RunWith(RobolectricTestRunner::class)
class EventHandlerRegistryTest {

    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun `a closed conversation is tracked under its mapper's name, without a conversation id it lacks`() {
        val client = AnalyticsModule().provideRudderStackClient(
            RuntimeEnvironment.getApplication(), "key", "http://127.0.0.1:1", false, fake<AppSettings> { false },
        )
        val tracker = RudderAnalyticsTracker(Provider { client }, EventPropertiesMapper(), UserTraitsMapper(), false, fake<Logger2> { Unit })

        tracker.trackEvent(
            EventHandlerRegistry.dispatchEvent(
                AwConversationClosed(CommandContext("1.0", 7, null), AnalyticsConversation(null, 3, "+33600000000"), "swipe"),
            ),
        )

        val (event, properties) = client.events.last()
        assertEquals("aw_conversation_closed", event)
        assertEquals(
            mapOf(
                "platform" to "phone", "device" to "android", "device_details" to "n/a", "release" to "1.0", "user_id" to 7,
                "number_id" to 3, "external_number" to "+33600000000", "method" to "swipe",
            ),
            properties?.map,
        )
    }
}
