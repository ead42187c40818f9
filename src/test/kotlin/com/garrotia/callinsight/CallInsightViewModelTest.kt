/*
 * Checks that the call insight view model puts local contacts before remote CRM entries, maps each
 * integration's info into list content, and restores its list from a shared SavedStateHandle.
 * Integrations are pushed through a DelegatingIntegrationsReporter. The test counts
 * fetchCallInsight calls to see whether onViewCreated asked the controller for data. The second
 * view model shares only the saved-state handle with the first.
 */
package com.garrotia.callinsight

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.garrotia.entity.IntegrationType
import com.garrotia.navigation.IRouter
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CallInsightActions
import unnamed.CoroutineDispatchers
import unnamed.DelegatingIntegrationsReporter
import unnamed.Integration
import unnamed.IntegrationData
import unnamed.IntegrationTitle
import unnamed.InsightTextFormatter
import unnamed.IntegrationInfo

/** The in-call insight card: local contacts come before CRM cards with their entries, and a recreated card shows the saved list without fetching again. */
@RunWith(RobolectricTestRunner::class)
class CallInsightViewModelTest {

    /**
     * IO and default work runs unconfined on the calling thread, while main stays on the main
     * looper, so idling that looper flushes the UI updates.
     */
    private val dispatchers = object : CoroutineDispatchers {
        override val main: MainCoroutineDispatcher get() = Dispatchers.Main
        override val io: CoroutineDispatcher get() = Dispatchers.Unconfined
        override val default: CoroutineDispatcher get() = Dispatchers.Unconfined
    }
    private val router = Proxy.newProxyInstance(IRouter::class.java.classLoader, arrayOf(IRouter::class.java)) { _, _, _ -> null } as IRouter
    /**
     * Counts fetchCallInsight calls; the test expects one from the first onViewCreated and none
     * from the recreated view model.
     */
    private var fetches = 0
    private val controller = object : CallInsightActions {
        override suspend fun fetchCallInsight() { fetches++ }
        override suspend fun refreshCallInsight() = Unit
        override suspend fun onInsightCardOpened() = Unit
        override suspend fun onExternalLinkClicked(url: String) = Unit
        override suspend fun onIntegrationClicked(url: String, integrationType: IntegrationType, integrationName: String) = Unit
        override suspend fun onInsightCardClosed() = Unit
    }
    private val mapper = InsightTextFormatter()

    /**
     * Each integration holds one entry with one info pair, and its value "Acme" is expected as the
     * single list text.
     */
    private fun integration(name: String, type: IntegrationType) =
        Integration(listOf(IntegrationData(null, IntegrationTitle(null, name, type), name, listOf(IntegrationInfo("Company", "Acme")))), "call-1", 0L)

    @Test
    fun localContactFirstAndRestoredWithoutFetching() {
        val saved = SavedStateHandle()
        val reporter = DelegatingIntegrationsReporter(mapper)
        val viewModel = CallInsightViewModel(dispatchers, controller, reporter, router, saved)
        viewModel.onViewCreated()
        // The CRM integration is reported first, so the contact-first order in the assertion comes
        // from the view model's sorting, not from the input order.
        reporter.reportIntegrations(listOf(integration("crm", IntegrationType.REMOTE_CRM), integration("contact", IntegrationType.LOCAL_CONTACT)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("contact", "crm"), viewModel.integrationsLiveData.value!!.map { it.integrationName })
        assertEquals("Acme", viewModel.integrationsLiveData.value!!.first().listContent.single().text)
        assertEquals(1, fetches)

        // This view model gets a fresh reporter but the same SavedStateHandle, so its list can
        // only come from the saved state, and fetches staying at 1 shows it did not fetch again.
        val recreated = CallInsightViewModel(dispatchers, controller, DelegatingIntegrationsReporter(mapper), router, saved)
        recreated.onViewCreated()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("contact", "crm"), recreated.integrationsLiveData.value!!.map { it.integrationName })
        assertEquals(1, fetches)
    }
}
