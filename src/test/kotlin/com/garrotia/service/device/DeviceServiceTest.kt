/*
 * Checks that DeviceService makes a 22-character install token once, and that a second instance
 * sharing the same SharedPreferences returns the same token.
 */
package com.garrotia.service.device

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Logger

@RunWith(RobolectricTestRunner::class)
class DeviceServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Logger proxy answering null to every call; this test checks no logging.
     */
    private val logger = Proxy.newProxyInstance(Logger::class.java.classLoader, arrayOf(Logger::class.java)) { _, _, _ -> null } as Logger

    @Test
    fun `the install id is made once and kept for later launches`() {
        val preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
        val token = DeviceService(context, preferences, logger).getToken()

        assertEquals(22, token.length)
        assertEquals(token, DeviceService(context, preferences, logger).getToken())
    }
}
