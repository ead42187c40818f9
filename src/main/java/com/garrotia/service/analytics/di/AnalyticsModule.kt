/*
 * Builds the analytics, crash-reporting, remote-config and logging clients, one factory method per
 * client, with no state shared between the methods. The Firebase methods return shared instances,
 * and remote config also gets an hourly minimum fetch interval and defaults from
 * RemoteConfigDefaults. RudderStack debug mode and log level depend on the debug flag and on the
 * tutorial setting, while the Datadog logger is tagged with environment, platform and version
 * attributes.
 */
package com.garrotia.service.analytics.di

import android.content.Context
import com.datadog.android.log.Logger
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderConfig
import unnamed.AppSettings
import unnamed.ContactFlags
import unnamed.DebugMode
import unnamed.RemoteConfigDefaults

class AnalyticsModule {

    fun provideFirebaseCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)

    /**
     * Both settings calls are asynchronous and their tasks are not awaited, so the instance can be
     * returned before they finish; 3600 means fetches are throttled to at most one per hour.
     */
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig = Firebase.remoteConfig.apply {
        setConfigSettingsAsync(
            remoteConfigSettings { setMinimumFetchIntervalInSeconds(3600L) }
        )
        setDefaultsAsync(RemoteConfigDefaults.valueDefault)
    }

    fun provideRudderStackClient(
        context: Context,
        rudderStackApiKey: String,
        rudderStackUrl: String,
        isDebugEnv: Boolean,
        sessionRepository: AppSettings,
    ): RudderClient {
        // DebugMode.enable() runs before the client is created.
        if (isDebugEnv) DebugMode.enable()

        // Verbose output needs both the debug environment and a completed tutorial; otherwise
        // withLogLevel receives 0 instead of 4.
        val shouldTurnOnVerboseLogging = isDebugEnv && sessionRepository.getTutorialCompleted()

        // With a flush queue size of 2, events are sent once two are queued, and lifecycle events
        // and screen views are recorded automatically.
        return RudderClient.getInstance(
            // context =
            context,
            // writeKey =
            rudderStackApiKey,
            // config =
            RudderConfig
                .Builder()
                .withDataPlaneUrl(rudderStackUrl)
                .withLogLevel(if (shouldTurnOnVerboseLogging) 4 else 0)
                .withTrackLifecycleEvents(true)
                .withRecordScreenViews(true)
                .withFlushQueueSize(2)
                .build()
        )
    }

    /**
     * "phone-android" is passed to setService and also set as the platform attribute, so change both
     * together.
     */
    fun createLogger(
        isDebugEnv: Boolean,
        environment: String,
        osVersionProvider: ContactFlags,
    ): Logger = Logger.Builder()
        .setNetworkInfoEnabled(true)
        .setService("phone-android")
        .setLogcatLogsEnabled(isDebugEnv)
        .setRemoteSampleRate(100f)
        .build()
        .apply {
            // These attributes are added after build(), so they apply to every later log, and a
            // remote sample rate of 100 sends all of them.
            addAttribute("environment", environment)
            addAttribute("platform", "phone-android")
            addAttribute("version", osVersionProvider.getTitle())
        }

    companion object
}
