/*
 * Checks the keypad interactor's number rules. It uses the real PhoneNumberService, built on the
 * phone number library's util, short-number info and time-zone mapper, and the real
 * SmsCountryPolicy over the app's country regions. Every other collaborator is a proxy that
 * returns null. The test feeds in typed numbers with a country code and checks the call-validity
 * reason, the emergency-number answer, the saved country and the messaging reason.
 */
package com.garrotia.startconversation

import com.garrotia.navigation.IRouter
import com.garrotia.service.telephony.PhoneNumberService
import com.garrotia.startconversation.domain.StartWorkspaceConversationInteractor
import com.garrotia.startconversation.entity.CallInvalidReason
import com.garrotia.startconversation.entity.MessagingInvalidReason
import com.google.i18n.phonenumbers.PhoneNumberToTimeZonesMapper
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.ShortNumberInfo
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AnalyticsCallGateway
import unnamed.AnalyticsMessagingGateway2
import unnamed.AppSettings
import unnamed.CallLogger
import unnamed.CallRepository
import unnamed.CallRepository3
import unnamed.CountryCodeRegions
import unnamed.FeatureFlagRepository
import unnamed.Logger
import unnamed.NetworkMonitoringRepository
import unnamed.PermissionGateway
import unnamed.SmsCountryPolicy
import unnamed.TelecomCallHandler
import unnamed.UserRepository

/** The keypad's checks on a typed number, with the app's phone number service and SMS country rules. */
@RunWith(RobolectricTestRunner::class)
class StartConversationNumberChecksTest {
    /** A collaborator these checks don't reach: it answers nothing (no user, no line). */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Arguments follow the constructor's order. Apart from the phone number service and the SMS
     * policy, every collaborator returns null to any call that reaches it.
     */
    private val interactor = StartWorkspaceConversationInteractor(
        none<UserRepository>(), none<FeatureFlagRepository>(),
        PhoneNumberService(
            RuntimeEnvironment.getApplication(), PhoneNumberUtil.getInstance(), ShortNumberInfo.getInstance(),
            none<Logger>(), PhoneNumberToTimeZonesMapper.getInstance(),
        ),
        none<AppSettings>(), SmsCountryPolicy(CountryCodeRegions.countryRegions), none<CallRepository>(),
        none<TelecomCallHandler>(), none<PermissionGateway>(), none<IRouter>(), none<AnalyticsCallGateway>(),
        none<AnalyticsMessagingGateway2>(), none<CallLogger>(), none<NetworkMonitoringRepository>(), none<Logger>(), none<CallRepository3>(),
    )

    @Test
    fun typedNumberIsCheckedForTheChosenCountry() = runBlocking {
        // A lone "0" isn't a valid French number, so the call check reports the recipient. A
        // French mobile number typed with spaces passes, and the check returns null.
        assertEquals(CallInvalidReason.RECIPIENT_NUMBER_INVALID, interactor.checkCallValidity("0", "fr"))
        assertNull(interactor.checkCallValidity("06 12 34 56 78", "fr"))
        // Without a user the keypad starts on the US; a chosen country replaces it.
        assertTrue(interactor.isEmergencyNumber("911"))
        // After this save, getCountryIsoCode returns "fr", and "112" counts as an emergency number
        // for that country.
        interactor.saveCountryIsoCode("", "fr")
        assertEquals("fr", interactor.getCountryIsoCode())
        assertTrue(interactor.isEmergencyNumber("112"))
        // When the third argument is empty, the reason is that the recipient has no number. Once
        // it holds a valid French number, the empty first argument leads to LINE_NOT_SMS_CAPABLE
        // instead.
        assertEquals(MessagingInvalidReason.RECIPIENT_NO_PHONE_NUMBER, interactor.validateMessaging("", "fr", ""))
        assertEquals(MessagingInvalidReason.LINE_NOT_SMS_CAPABLE, interactor.validateMessaging("", "fr", "06 12 34 56 78"))
    }
}
