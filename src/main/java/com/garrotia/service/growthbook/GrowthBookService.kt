/*
 * Wraps the GrowthBook SDK as a feature-flag source that answers whether a flag key is on. init()
 * builds targeting attributes from the device token, a fixed device type and the app version, then
 * builds the SDK. In the SDK's initialize callback it stores the instance and starts an
 * auto-refresh flow in the application scope that logs each refresh. isFeatureEnabled can be
 * called before init() finishes: it polls isReady until the instance is stored, and returns null
 * if that takes more than five seconds.
 */
package com.garrotia.service.growthbook

import com.sdk.growthbook.GBSDKBuilder
import com.sdk.growthbook.GrowthBookSDK
import com.sdk.growthbook.model.GBString
import com.sdk.growthbook.model.toGbString
import com.sdk.growthbook.network.GBNetworkDispatcherOkHttp
import com.sdk.growthbook.utils.Resource
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.AppScope
import unnamed.FeatureFlagDataSource
import unnamed.LogTags
import unnamed.Logger
import unnamed.SuspendingTokenSource

/**
 * Implements FeatureFlagDataSource; flag reads wait briefly for init() to finish.
 */
class GrowthBookService(private val apiKey: String,
                                 private val hostUrl: String,
                                 private val isDebugEnv: Boolean,
                                 private val appVersionName: String,
                                 private val deviceService: SuspendingTokenSource,
                                 private val logger: Logger,
                                 private val applicationScope: AppScope
) : FeatureFlagDataSource {

    companion object {
        /**
         * Held in the companion so the conversion to GBString happens once and is shared by every
         * instance.
         */
        private val deviceType = "android".toGbString()
    }

    /**
     * Assigned only in the initialize callback; reading it earlier throws, which is why flag reads
     * wait on isReady first.
     */
    private lateinit var growthBookSdk: GrowthBookSDK

    override suspend fun isFeatureEnabled(featureKey: String): Boolean? {
        try {
            // Wait up to 5 seconds for the SDK to finish initializing
            withTimeout(5000L) {
                // Checks every 100 ms, so there are at most about 50 checks before the timeout,
                // and the loop stops early if the caller's coroutine is cancelled.
                while (isActive && !isReady()) {
                    delay(100L)
                }
            }
        } catch (e: TimeoutCancellationException) {
            logger.verbose(
                "GrowthBook was not ready when checking feature $featureKey",
                tags = setOf(LogTags.featureFlags())
            )
            // Null means the flag state is unknown, which is distinct from false for a flag that
            // is off.
            return null
        }
        return growthBookSdk.feature(featureKey).on
    }

    fun isReady(): Boolean {
        return ::growthBookSdk.isInitialized
    }

    override suspend fun init() {
        val attributes: MutableMap<String, GBString> = mutableMapOf()
        // A missing token is sent as an empty deviceId rather than leaving the attribute out.
        attributes["deviceId"] = deviceService.getToken().orEmpty().toGbString()
        attributes["deviceType"] = deviceType
        attributes["appVersion"] = appVersionName.toGbString()

        GBSDKBuilder(
            apiKey = apiKey,
            apiHost = hostUrl,
            attributes = attributes,
            networkDispatcher = GBNetworkDispatcherOkHttp(),
            trackingCallback = { _, _ -> /* no-op */ },
            enableLogging = isDebugEnv
        )
            .initialize { gbSdk ->
                growthBookSdk = gbSdk
                // Launched in applicationScope, so refreshes outlive the init() call; an exception
                // in the flow is logged by catch and ends the collection.
                growthBookSdk.autoRefreshFeatures()
                    .onEach { features ->
                        val eventName =
                            if (features is Resource.Success) "success"
                            else "failure"
                        // Resource.Success is labelled success and any other emission failure.
                        logger.verbose(
                            "GrowthBook auto-refresh [$eventName] event: $features",
                            tags = setOf(LogTags.featureFlags())
                        )
                    }
                    .catch { error ->
                        logger.error(
                            "GrowthBook auto-refresh failed with exception",
                            error,
                            tags = setOf(LogTags.featureFlags())
                        )
                    }
                    .launchIn(applicationScope)
            }
    }
}
