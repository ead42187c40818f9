// Stand-in (stubs/) for the RudderStack Android SDK's client (not served by any registry). The real client batches
// events to the data plane URL; here events and the identified user are kept in memory and logged, nothing is sent.
package com.rudderstack.android.sdk.core

import android.content.Context
import android.util.Log

class RudderClient private constructor(val writeKey: String, val config: RudderConfig) {
    val events = mutableListOf<Pair<String, RudderProperty?>>()
    var traits: RudderTraits? = null
        private set
    var userId: String? = null
        private set

    fun track(event: String, property: RudderProperty?) {
        events += event to property
        if (config.logLevel > 0) Log.d("RudderStack", "track $event ${property?.map}")
    }

    fun identify(userId: String, traits: RudderTraits?, option: RudderOption?) {
        this.userId = userId
        this.traits = traits
    }

    /**
     * clearAnonymousId is ignored, since this stub keeps no anonymous id, whereas the real SDK
     * also clears its anonymous id when the argument is true.
     */
    fun reset(clearAnonymousId: Boolean) {
        userId = null
        traits = null
    }

    companion object {
        private var instance: RudderClient? = null

        @JvmStatic @Synchronized fun getInstance(context: Context, writeKey: String, config: RudderConfig): RudderClient =
            instance ?: RudderClient(writeKey, config).also { instance = it }
    }
}

/** Client settings. */
class RudderConfig private constructor(val dataPlaneUrl: String, val logLevel: Int, val recordScreenViews: Boolean, val trackLifecycleEvents: Boolean, val flushQueueSize: Int) {
    class Builder {
        private var dataPlaneUrl = ""
        private var logLevel = 0
        private var recordScreenViews = false
        private var trackLifecycleEvents = true
        private var flushQueueSize = 30
        fun withDataPlaneUrl(url: String) = apply { dataPlaneUrl = url }
        fun withLogLevel(level: Int) = apply { logLevel = level }
        fun withRecordScreenViews(record: Boolean) = apply { recordScreenViews = record }
        fun withTrackLifecycleEvents(track: Boolean) = apply { trackLifecycleEvents = track }
        fun withFlushQueueSize(size: Int) = apply { flushQueueSize = size }
        fun build() = RudderConfig(dataPlaneUrl, logLevel, recordScreenViews, trackLifecycleEvents, flushQueueSize)
    }
}

open class RudderProperty { val map = mutableMapOf<String, Any?>(); fun put(key: String, value: Any?) = apply { map[key] = value } }
class RudderTraits : RudderProperty()
class RudderOption
