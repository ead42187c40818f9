/*
 * Checks that PusherConfigRepository takes its key from the config it fetches and then from the
 * one pushed through observeConfig. The remote source is an object fake and the local store is a
 * real SharedPrefConfigDataSource over Robolectric shared preferences.
 */
package com.garrotia.repository.config

import android.content.Context
import com.garrotia.service.sharedpreferences.SharedPrefConfigDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ApiResult
import unnamed.ConfigDataSource
import unnamed.PusherConfig
import unnamed.WabaConfig
import unnamed.success

/**
 * Robolectric provides the application context whose shared preferences back the local config
 * store.
 */
@RunWith(RobolectricTestRunner::class)
class PusherConfigRepositoryTest {

    private val remote = object : ConfigDataSource {
        override suspend fun getConfig(): ApiResult<WabaConfig> = success(PusherConfig("app-key", "eu"))
        // Calls the callback once, at once, with a different key and cluster, so observeConfig
        // returns only after the new config has been handed over.
        override suspend fun observeConfig(onNewConfig: suspend (ApiResult<WabaConfig>) -> Unit) = onNewConfig(success(PusherConfig("new-key", "us")))
        // These methods throw IllegalStateException if they are ever called.
        override suspend fun fetchNumberByUuid(numberUuid: String): ApiResult<String> = error("unused")
        override suspend fun authorizeChannel(cluster: String, channelName: String, socketId: String): ApiResult<String> = error("unused")
    }

    @Test
    fun fetchedAndPushedConfigsAreKeptAndTheirKeyServed() = runBlocking {
        // Robolectric gives each test a fresh application, so this preferences file starts with
        // nothing stored.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
        val repository = PusherConfigRepository(remote, SharedPrefConfigDataSource(preferences))

        // No config has been fetched or stored yet when the key is first read.
        assertEquals("", repository.key)
        repository.getConfig()
        assertEquals("app-key", repository.key)
        repository.observeConfig { }
        // The pushed config replaces the fetched key.
        assertEquals("new-key", repository.key)
    }
}
