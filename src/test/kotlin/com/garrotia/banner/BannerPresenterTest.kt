/*
 * Checks that BannerPresenter forwards availability changes and timer ticks to listeners
 * registered as delegates on a Router. The Router is built on a real navigator, with a no-op
 * logger and a resolver that resolves nothing. The test registers one AvailabilityEventListener
 * and one TimerStateListener, calls the presenter once for each event, then compares what each
 * listener captured.
 */
package com.garrotia.banner

import com.garrotia.entity.contact.Availability
import com.garrotia.navigation.DefaultNavigator
import com.garrotia.navigation.Router
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AvailabilityEventListener
import unnamed.AvailabilityItem
import unnamed.Logger
import unnamed.RouteResolver
import unnamed.TimerStateListener

@RunWith(RobolectricTestRunner::class)
class BannerPresenterTest {

    /**
     * Every Logger call on this proxy returns null, so the navigator can log without producing any
     * output.
     */
    private val logger = Proxy.newProxyInstance(Logger::class.java.classLoader, arrayOf(Logger::class.java)) { _, _, _ -> null } as Logger
    private val router = Router(DefaultNavigator(RuntimeEnvironment.getApplication(), logger), object : RouteResolver {
        override fun resolve(destination: String, extras: Map<String, Any?>?) = null
    })

    @Test
    fun availabilityAndWrapUpTicksReachTheViewsRegisteredOnTheRouter() {
        var shown: AvailabilityItem? = null
        var tick: List<Any>? = null
        // Both delegates are added before the presenter is built, so the test passes only if the
        // presenter reaches listeners that were already on the router it is given.
        router.addDelegate(object : AvailabilityEventListener {
            override fun onUserAvailabilityEventUpdated(availabilityItem: AvailabilityItem) { shown = availabilityItem }
        })
        router.addDelegate(object : TimerStateListener {
            override fun updateTimerState(clock: Int, configTime: Int, isStarted: Boolean, isInMandatoryTagging: Boolean) {
                tick = listOf(clock, configTime, isStarted, isInMandatoryTagging)
            }
        })
        val presenter = BannerPresenter(router)

        presenter.onAvailabilityChanged(AvailabilityItem(7, Availability.AFTER_CALL_WORK, 30, 60))
        presenter.onTimerUpdate(30, 60, true, false)

        assertEquals(AvailabilityItem(7, Availability.AFTER_CALL_WORK, 30, 60), shown)
        // The tick is captured as a list in argument order, so swapping clock and configTime (30
        // and 60) would fail this comparison.
        assertEquals(listOf(30, 60, true, false), tick)
    }
}
