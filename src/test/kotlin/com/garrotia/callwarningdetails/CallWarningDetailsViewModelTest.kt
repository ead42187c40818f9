/*
 * Builds the call-warning details view model by hand from a presenter, an interactor over a fixed
 * warnings repository and a no-op router. The test runs onViewReady, drains the main looper and
 * checks which warnings come out. The repository returns three issues, but only jitter and
 * round-trip delay appear, in that order, and each must point at a non-empty string array of body
 * details.
 */
package com.garrotia.callwarningdetails

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.garrotia.navigation.IRouter
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CallQualityIssue
import unnamed.CallWarningDetailsHelper
import unnamed.DispatcherProvider
import unnamed.R
import unnamed.WarningFormatter
import unnamed.WarningsPresenter
import unnamed.WarningsRepository

/** The call-quality details sheet lists the call's network warnings (jitter, loss, delay) with their descriptions, and no other issue. */
@RunWith(RobolectricTestRunner::class)
class CallWarningDetailsViewModelTest {

    /**
     * A dynamic proxy implements IRouter, and every call on it returns null, so any navigation the
     * view model attempts is absorbed.
     */
    private val router = Proxy.newProxyInstance(IRouter::class.java.classLoader, arrayOf(IRouter::class.java)) { _, _, _ -> null } as IRouter
    private val warnings = object : WarningsRepository {
        override suspend fun getWarnings() = listOf(CallQualityIssue.HighJitter, CallQualityIssue.LowMos, CallQualityIssue.HighRtt)
        override suspend fun showWarnings(warnings: List<CallQualityIssue>) = Unit
        override suspend fun clearWarnings() = Unit
    }

    @Test
    fun showsTheNetworkWarningsOfTheCall() {
        val presenter = WarningsPresenter(WarningFormatter())
        val interactor = CallWarningDetailsInteractor(presenter, warnings)
        val viewModel = CallWarningDetailsViewModel(presenter, CallWarningDetailsHelper(interactor, router), DispatcherProvider())

        viewModel.onViewReady()
        // Idling the main looper runs whatever the view model queued on the main thread, so the
        // value is set before it is read with !!.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = viewModel.getWarnings().value!!
        // LowMos is dropped. Of the three issues only HighJitter and HighRtt reach the screen, and
        // they keep the repository's order.
        assertEquals(listOf(R.string.high_jitter, R.string.high_round_trip_delay), shown.map { it.warningTitle })
        val resources = ApplicationProvider.getApplicationContext<Context>().resources
        assertTrue(shown.all { resources.getStringArray(it.warningBodyDetails).isNotEmpty() })
    }
}
