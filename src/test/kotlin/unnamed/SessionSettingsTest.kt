/*
 * Runs DelegatingSessionSettings over real SharedPreferences under Robolectric. One set of tests
 * checks that a dark mode choice is persisted. Another checks that SettingsStorage.run moves
 * legacy values out of the encrypted preferences into the plain ones.
 */
package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garrotia.entity.DarkModeStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app settings over the stored preferences: the dark mode choice, and the values moved out of the encrypted store. */
@RunWith(RobolectricTestRunner::class)
class SessionSettingsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val plain = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    /**
     * Plain preferences named "legacy" play the part of the encrypted store.
     */
    private val encrypted = context.getSharedPreferences("legacy", Context.MODE_PRIVATE)
    private val storage = SettingsStorage(plain, false, encrypted)
    private val settings = DelegatingSessionSettings(storage)

    @Test
    fun darkModeFollowsTheSystemUntilChosen() = runBlocking {
        assertEquals(DarkModeStatus.FOLLOW_SYSTEM, settings.getDarkModeStatus())

        settings.setDarkModeStatus(DarkModeStatus.OFF)

        // A fresh storage over the same preferences still reads OFF, so the choice was written out
        // and not only held in memory.
        assertEquals(DarkModeStatus.OFF, DelegatingSessionSettings(SettingsStorage(plain, false, encrypted)).getDarkModeStatus())
    }

    @Test
    fun legacyEncryptedValuesMoveToThePlainStore() = runBlocking {
        // commit writes synchronously, so the value is present before the move runs.
        encrypted.edit().putInt("dark_mode", 0).commit()

        // run performs the move; reading before it would not see the legacy value.
        storage.run()

        // The legacy int 0 reads back as ON.
        assertEquals(DarkModeStatus.ON, settings.getDarkModeStatus())
        assertFalse(encrypted.contains("dark_mode"))
    }
}
