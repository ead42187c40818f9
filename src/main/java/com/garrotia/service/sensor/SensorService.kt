/*
 * Holds a proximity wake lock that turns the screen off while something covers the sensor: onHide
 * acquires the lock and onShow releases it. onHide calls onShow first, so a lock that is still
 * held is released before a new one replaces the field. On devices without the proximity level,
 * onHide does nothing.
 */
package com.garrotia.service.sensor

import android.app.Application
import android.content.Context
import android.os.PowerManager
import com.garrotia.service.screen.ScreenService
import unnamed.LifecycleCallbacks4
import unnamed.Logger

internal class SensorService(
    private val application: Application,
    private val logger: Logger
) : LifecycleCallbacks4 {
    private val powerManager by lazy {
        application.getSystemService(Context.POWER_SERVICE) as PowerManager
    }
    private var wakeLock: PowerManager.WakeLock? = null

    override fun onShow() {
        // The field is not set to null after release, so isHeld is what stops a second release of
        // the same lock.
        if (wakeLock != null && wakeLock!!.isHeld) {
            try {
                wakeLock?.release()
            } catch (ex: RuntimeException) {
                logger.error("try to release an already-released wake lock ${ex.message}")
            }
        }
    }

    override fun onHide() {
        if (powerManager.isWakeLockLevelSupported(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK
            )
        ) {
            onShow()
            wakeLock = powerManager.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                ScreenService::class.java.name
            )?.apply {
                // 8*60*60*1000 = 28,800,000 ms; after this timeout the system releases the lock
                // even if onShow never runs.
                acquire(8 * 60 * 60 * 1000L /*8 hours*/)
            }
        }
    }

    companion object
}
