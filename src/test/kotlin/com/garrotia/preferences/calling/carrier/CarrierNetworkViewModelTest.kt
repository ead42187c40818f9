/*
 * Drives the carrier-number view model with hand-written use-case fakes. The stored input holds a
 * +33 number with the country "fr". Normalising returns the number unchanged, and updating the
 * session always reports false. Members whose body is error("not reached") throw
 * IllegalStateException if the view model calls them. Each test triggers an action, idles the main
 * looper so the view model's posted work runs, then reads its flows.
 */
package com.garrotia.preferences.calling.carrier

import android.os.Looper
import com.garrotia.entity.PhoneNumberLabel
import com.garrotia.navigation.IRouter
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiResult
import unnamed.CarrierNetworkUseCase
import unnamed.CarrierSettingUseCase
import unnamed.PhoneNumberInput
import unnamed.PhoneNumberTransferActions
import unnamed.ResourceIds2

/** The carrier number setting: the stored number and its country are shown, a failed save says so. */
@RunWith(RobolectricTestRunner::class)
class CarrierNetworkViewModelTest {

    /**
     * Unconfined, so the error collector starts at once; it is cancelled after each test.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Returns null from every router call, which only fits methods without a primitive return.
     */
    private val router = Proxy.newProxyInstance(IRouter::class.java.classLoader, arrayOf(IRouter::class.java)) { _, _, _ -> null } as IRouter
    private val setting = object : CarrierSettingUseCase {
        override suspend fun getPhoneNumberInput() = PhoneNumberInput(PhoneNumberLabel.OTHER, "+33612345678", null)
        override suspend fun getDefaultCountryCode() = "fr"
        override suspend fun getUserName(): String = error("not reached")
        override suspend fun resetPhoneNumber() = error("not reached")
    }
    private val network = object : CarrierNetworkUseCase {
        override suspend fun normalizeNumber(phoneNumber: String, newCountryCode: String) = phoneNumber
        // This false result is what the save test expects to surface as errorSavingPhoneNumber.
        override suspend fun updateSessionNumber(phoneNumber: String, countryCode: String?) = false
    }
    private val transfer = object : PhoneNumberTransferActions {
        override suspend fun transferCarrierNetworkPhoneNumber(): ApiResult<Unit> = error("not reached")
    }
    /**
     * JUnit makes a new test instance per test method, so each test gets a fresh view model.
     */
    private val viewModel = CarrierNetworkViewModel(setting, network, transfer, router)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun launchShowsTheStoredNumberAndTheDefaultCountry() {
        viewModel.onLaunch()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("+33612345678", viewModel.phoneNumberFlow.value)
        assertEquals("fr", viewModel.countryIsoCodeFlow.value)
    }

    @Test
    fun failedSaveShowsTheErrorAndInvalidatesTheNumber() {
        val errors = mutableListOf<Int>()
        // Collecting starts before the save, so an error emitted without replay is not missed.
        scope.launch { viewModel.errorResIdFlow.collect { errors += it } }
        viewModel.onPhoneNumberChanged("+33612345678")
        // transferOnSave is true but the transfer fake throws, so the test expects the failed
        // session update to end the save before any transfer.
        viewModel.onSavePhoneNumber("+33612345678", "fr", transferOnSave = true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ResourceIds2.errorSavingPhoneNumber), errors)
        // After the failure, the number is marked invalid and the saving flag is cleared.
        assertFalse(viewModel.phoneNumberValidFlow.value)
        assertFalse(viewModel.savingFlow.value)
    }
}
