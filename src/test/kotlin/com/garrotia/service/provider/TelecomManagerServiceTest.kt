/*
 * Checks TelecomManagerService against Robolectric's TelecomManager. Registration must create a
 * call-provider account under the system handle, labelled with the name passed in, and a
 * self-managed account under the self handle. With no call in progress, the status text must read
 * IDLE and fetchSyncStatus must return true. Both handles share one component and differ only by
 * id, so each account is looked up on its own.
 */
package com.garrotia.service.provider

import android.app.Application
import android.content.ComponentName
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TelecomManagerServiceTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val telecomManager = context.getSystemService(TelecomManager::class.java)!!
    private val systemHandle = PhoneAccountHandle(ComponentName(context, "Telecom"), "system")
    private val selfHandle = PhoneAccountHandle(ComponentName(context, "Telecom"), "self")

    /**
     * Proxy for the four trailing dependencies: methods returning primitive boolean answer false
     * and all others null, because null returned for a primitive boolean would throw when unboxed.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    /**
     * The label passed here is the one asserted on the registered system account.
     */
    private val service = TelecomManagerService(
        systemHandle, selfHandle, "Garrotia", context, telecomManager,
        context.getSystemService(TelephonyManager::class.java)!!, none(), none(), none(), none(),
    )

    @Test
    fun registersTheSystemAndTheSelfManagedAccounts() {
        // Registration is a suspend call and runs to completion before the accounts are read.
        runBlocking { service.registerAppToTelecommunicationStack() }

        assertEquals("Garrotia", telecomManager.getPhoneAccount(systemHandle).label)
        assertTrue(telecomManager.getPhoneAccount(systemHandle).hasCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER))
        assertTrue(telecomManager.getPhoneAccount(selfHandle).hasCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED))
    }

    @Test
    fun noOngoingCallIsIdleAndSynced() {
        assertEquals("IDLE", service.getStatusText())
        // fetchSyncStatus is expected to return true while the proxied dependencies answer only
        // false or null.
        assertTrue(runBlocking { service.fetchSyncStatus() })
    }
}
