/*
 * Opens the app's real database file twice under Robolectric through the app's own factory. It
 * writes a feature flag through the first opening and reads it through the second, so the data
 * must survive closing and reopening.
 */
package com.garrotia.service.db

import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.FeatureFlag
import unnamed.Logger2
import unnamed.UriResolver

@RunWith(RobolectricTestRunner::class)
class GarrotiaDatabaseFileTest {

    /**
     * Builds an interface proxy whose every method returns null, for dependencies the factory
     * requires but these DAO calls do not exercise.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Each call builds a new database instance with identical arguments, including the application
     * context Robolectric provides.
     */
    private fun open() = GarrotiaDatabase.createDatabase(
        RuntimeEnvironment.getApplication(), "secret", Gson(), unused<Logger2>(), false, Dispatchers.IO, unused<UriResolver>(),
    )

    @Test
    fun theKeyedDatabaseFileKeepsWhatWasWrittenAcrossOpenings() = runBlocking {
        // The first instance is closed before reopening, so the read below does not share its
        // connection.
        open().apply { featureFlagDao.insertAll(listOf(FeatureFlag("messaging", true))) }.close()

        val reopened = open()
        assertEquals(FeatureFlag("messaging", true), reopened.featureFlagDao.getFeatureFlag("messaging"))
        reopened.close()
    }
}
