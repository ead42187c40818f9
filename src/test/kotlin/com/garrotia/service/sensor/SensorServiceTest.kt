/*
 * Checks that SensorService holds a proximity screen-off wake lock while the call screen is hidden
 * and releases it once the screen shows again. Robolectric's PowerManager is first told that the
 * proximity level is supported. The latest wake lock is fetched after onHide, and its held state
 * is checked before and after onShow.
 */
package com.garrotia.service.sensor

import android.app.Application
import android.content.Context
import android.os.PowerManager
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import unnamed.Logger

@RunWith(RobolectricTestRunner::class)
class SensorServiceTest {
    private val application: Application = ApplicationProvider.getApplicationContext()
    private val logger = Proxy.newProxyInstance(Logger::class.java.classLoader, arrayOf(Logger::class.java)) { _, _, _ -> null } as Logger

    @Test
    fun `hiding the call screen turns the screen off by proximity until it shows again`() {
        val powerManager = application.getSystemService(Context.POWER_SERVICE) as PowerManager
        shadowOf(powerManager).setIsWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, true)
        val service = SensorService(application, logger)

        service.onHide()
        // Fetched right after onHide, so it is the lock created during that call.
        val wakeLock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(wakeLock.isHeld)

        service.onShow()
        assertFalse(wakeLock.isHeld)
    }
}
