/*
 * Supplies a per-installation identifier as the token and, on refresh, checks whether Google Play
 * services are usable. The id comes from a lazy value that reads SharedPreferences first and
 * generates a new id only when none is stored, so once saved it stays the same across launches.
 * refresh never fails over Play services; an unusable state is only logged.
 */
package com.garrotia.service.device

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import unnamed.Logger
import unnamed.SuspendingTokenSource
import unnamed.nanoId
import unnamed.preference

class DeviceService(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val logger: Logger,
) : SuspendingTokenSource {

    /**
     * Evaluated on the first getToken call; the generated id is returned even if trySet does not
     * store it.
     */
    private val installId: Lazy<String> =
        lazy {
            val name = "install_id"
            val cache = sharedPreferences.preference<String?>(key = name, defaultValue = null)
            val persistedId = cache.get()
            if (persistedId != null) persistedId
            else {
                val id = 22.nanoId()
                cache.trySet(id)
                id
            }
        }

    override suspend fun refresh() {
        checkGooglePlayServices()
    }

    override fun getToken(): String = installId.value

    private fun checkGooglePlayServices() {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val errorCode = apiAvailability.isGooglePlayServicesAvailable(context)
        // SUCCESS maps to null, which skips logging; any code not listed becomes UNKNOWN but still
        // logs its raw number.
        val errorReason =
            when (errorCode) {
                ConnectionResult.SUCCESS -> null
                ConnectionResult.SERVICE_MISSING -> "SERVICE_MISSING"
                ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> "SERVICE_VERSION_UPDATE_REQUIRED"
                ConnectionResult.SERVICE_DISABLED -> " SERVICE_DISABLED"
                ConnectionResult.SERVICE_INVALID -> "SERVICE_INVALID"
                ConnectionResult.SERVICE_UPDATING -> "SERVICE_UPDATING"
                else -> "UNKNOWN"
            }

        if (errorReason != null) {
            val message =
                "GooglePlayServices are not available: " +
                    "${errorReason} [code: ${errorCode}; solvable by user: ${apiAvailability.isUserResolvableError(errorCode)}]"
            // The exception is built only so the log gets a stack trace; it is never thrown.
            logger.error(message, IllegalStateException(message))
        }
    }
}
