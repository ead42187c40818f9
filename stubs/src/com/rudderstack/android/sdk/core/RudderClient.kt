// Stand-in (stubs/) for the RudderStack Android SDK's client (not served by any registry). The real client batches
// events to the data plane URL; here events and the identified user are kept in memory and logged, nothing is sent.
package com.rudderstack.android.sdk.core

import android.content.Context
import android.util.Log

/** The client under the SDK's short name, as the app's tracker takes it. */
typealias f = RudderClient

/** The app's tracker calls the SDK's short names: m track, h identify, k reset. */
class RudderClient private constructor(val writeKey: String, val config: RudderConfig) {
    val events = mutableListOf<Pair<String, RudderProperty?>>()
    var traits: RudderTraits? = null
        private set
    var userId: String? = null
        private set

    fun m(event: String, property: RudderProperty?) {
        events += event to property
        if (config.logLevel > 0) Log.d("RudderStack", "track $event ${property?.map}")
    }

    fun h(userId: String, traits: RudderTraits?, option: RudderOption?) {
        this.userId = userId
        this.traits = traits
    }

    fun k(clearAnonymousId: Boolean) {
        userId = null
        traits = null
    }

    companion object {
        private var instance: RudderClient? = null

        @JvmStatic @Synchronized fun getInstance(context: Context, writeKey: String, config: RudderConfig): RudderClient =
            instance ?: RudderClient(writeKey, config).also { instance = it }
    }
}

/** Client settings. The app's builder calls use the SDK's short names: b data plane URL, d log level, e record
 *  screen views, f track lifecycle events, c flush queue size, a build. */
class RudderConfig private constructor(val dataPlaneUrl: String, val logLevel: Int, val recordScreenViews: Boolean, val trackLifecycleEvents: Boolean, val flushQueueSize: Int) {
    class Builder {
        private var dataPlaneUrl = ""
        private var logLevel = 0
        private var recordScreenViews = false
        private var trackLifecycleEvents = true
        private var flushQueueSize = 30
        fun b(url: String) = apply { dataPlaneUrl = url }
        fun d(level: Int) = apply { logLevel = level }
        fun e(record: Boolean) = apply { recordScreenViews = record }
        fun f(track: Boolean) = apply { trackLifecycleEvents = track }
        fun c(size: Int) = apply { flushQueueSize = size }
        fun a() = RudderConfig(dataPlaneUrl, logLevel, recordScreenViews, trackLifecycleEvents, flushQueueSize)
    }
}

open class RudderProperty { val map = mutableMapOf<String, Any?>(); fun put(key: String, value: Any?) = apply { map[key] = value } }
class RudderTraits : RudderProperty()
class RudderOption
