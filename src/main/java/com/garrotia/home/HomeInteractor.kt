package com.garrotia.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import unnamed.ApiResult
import unnamed.Version
import unnamed.VersionRepository

/**
 * What the home shell asks of the device and the server: the connection state and the status of
 * the installed app version.
 */
class HomeInteractor(
    private val context: Context,
    private val versionRepository: VersionRepository,
) {

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun appVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    fun osVersion(): String = Build.VERSION.RELEASE.orEmpty()

    /**
     * A failed check gives null: the app keeps running as if its version were supported.
     */
    suspend fun checkVersion(): Version? =
        when (val result = versionRepository.checkVersion(appVersion(), PLATFORM, osVersion())) {
            is ApiResult.Success -> result.value
            is ApiResult.Failure -> null
        }

    private companion object {
        const val PLATFORM = "android"
    }
}
