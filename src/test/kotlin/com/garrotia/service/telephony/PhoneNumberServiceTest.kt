/*
 * Builds PhoneNumberService from libphonenumber's shared instances and a Logger proxy that answers
 * null. One test covers both calls: an emergency number must pass isPossiblePhoneNumber and a full
 * mobile number must not, and formatToE164 must turn a French national number into international
 * form while a two-digit input fails.
 */
package com.garrotia.service.telephony

import com.google.i18n.phonenumbers.PhoneNumberToTimeZonesMapper
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.ShortNumberInfo
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ApiResult
import unnamed.Logger

/** Numbers are told apart as emergency numbers from the app's list, and dialled numbers are put in E.164 form. */
@RunWith(RobolectricTestRunner::class)
class PhoneNumberServiceTest {

    private val service = PhoneNumberService(
        RuntimeEnvironment.getApplication(),
        PhoneNumberUtil.getInstance(),
        ShortNumberInfo.getInstance(),
        Proxy.newProxyInstance(Logger::class.java.classLoader, arrayOf(Logger::class.java)) { _, _, _ -> null } as Logger,
        PhoneNumberToTimeZonesMapper.getInstance(),
    )

    @Test
    fun emergencyNumbersAreRecognisedAndNumbersFormatToE164() {
        assertTrue(service.isPossiblePhoneNumber("112"))
        // A full international mobile number must return false here.
        assertFalse(service.isPossiblePhoneNumber("+33612345678"))

        // With region fr, the national form 06 12 34 56 78 loses its leading 0 and gains +33,
        // giving +33612345678.
        assertEquals(ApiResult.Success("+33612345678"), service.formatToE164("06 12 34 56 78", "fr"))
        // Two digits are expected to give a Failure, not a formatted Success.
        assertTrue(service.formatToE164("12", "fr") is ApiResult.Failure)
    }
}
