/*
 * Checks that RingtoneDataSource reports the default ringtone name before anything is saved, saves
 * a chosen ringtone, and that a fresh instance on the same SharedPreferences reads that ringtone
 * back. The dispatcher set runs io and default work unconfined, so suspend calls finish on the
 * runBlocking thread.
 */
package com.garrotia.service.ringtone

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CoroutineDispatchers
import unnamed.Ringtone

@RunWith(RobolectricTestRunner::class)
class RingtoneDataSourceTest {
    private val dispatchers = object : CoroutineDispatchers {
        // A getter rather than a stored value, so Dispatchers.Main is read only if the data source
        // asks for it.
        override val main: MainCoroutineDispatcher get() = Dispatchers.Main
        override val io: CoroutineDispatcher = Dispatchers.Unconfined
        override val default: CoroutineDispatcher = Dispatchers.Unconfined
    }
    private val preferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("ringtone", Context.MODE_PRIVATE)

    @Test
    fun `the chosen ringtone is stored and read back`() = runBlocking {
        val dataSource = RingtoneDataSource(preferences, dispatchers)
        assertEquals("Default ringtone", dataSource.getCurrentRingtoneName())

        // saveMode returns true on success. The second instance then shows the value reached the
        // preferences and was not only held in memory.
        assertTrue(dataSource.saveMode(Ringtone("sound", "Bell")))

        assertEquals(Ringtone("sound", "Bell"), RingtoneDataSource(preferences, dispatchers).getCurrentRingtone())
    }
}
