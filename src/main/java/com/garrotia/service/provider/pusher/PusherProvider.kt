/*
 * Manages one Pusher client. initialize builds it with a GraphQL-backed authorizer, timeouts and
 * the app's API server. connect binds a listener that maps connection states onto
 * LifecycleCallbacks2 calls, and subscribe routes channel events to one shared callback. Client
 * calls are skipped while client is null, so initialize must run first and again after disconnect.
 * Connect, disconnect and each state change launch an INFO log for the current user on the
 * application scope.
 */
package com.garrotia.service.provider.pusher

import com.garrotia.entity.analytics.LogType
import com.pusher.client.connection.ConnectionState
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import unnamed.ApiServer
import unnamed.AppScope
import unnamed.AuthenticationFailure
import com.pusher.client.channel.PusherEvent
import unnamed.ConfigDataSource
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionStateChange
import unnamed.LifecycleCallbacks2
import unnamed.Logger
import unnamed.PusherClient
import unnamed.PusherClientOptions
import unnamed.PusherListener
import unnamed.PusherService
import unnamed.SuspendingLogService
import unnamed.UserRepository

class PusherProvider(
    private val monitorGateway: SuspendingLogService,
    private val userRepository: UserRepository,
    private val remoteConfigDataSource: ConfigDataSource,
    private val applicationScope: AppScope,
    private val logger: Logger
) : PusherService, PusherListener {

    /**
     * Null before initialize and after disconnect; each use below goes through ?. so the call is
     * skipped then.
     */
    private var client: PusherClient? = null

    /**
     * Only one callback is kept: each subscribe replaces it, so events from all channels reach the
     * most recent listener.
     */
    private var eventListener: ((String, String, String) -> Unit)? = null

    private var connectionListener: LifecycleCallbacks2? = null

    /**
     * Stored so bindAuthorizer can rebuild an authorizer for the same cluster; an empty value
     * leaves the options' cluster unset.
     */
    override var cluster: String = ""
        private set

    private val subscribedChannels: MutableList<String> = mutableListOf()

    /**
     * Exposes the same mutable list, not a copy; it is filled only by addChannel, never by
     * subscribe, and unsubscribe does not remove from it.
     */
    override val channelNames: MutableList<String> get() = subscribedChannels

    override val connectionState: ConnectionState?
        get() = client?.connection?.state

    override fun isSubscribed(channelName: String): Boolean {
        // Checks the client rather than channelNames; false when no client exists.
        return client?.getChannel(channelName) != null
    }

    override fun initialize(apiKey: String, cluster: String) {
        val authorizer = GraphQLChannelAuthorizer(cluster, remoteConfigDataSource)
        val options = PusherClientOptions().apply {
            setAuthorizer(authorizer)
            // In milliseconds, as the client takes it (at least 1000).
            activityTimeout = 65_000
            // 60 * 60 gives 3600 seconds, an hour, as the longest gap between reconnection
            // attempts.
            maxReconnectionGapInSeconds = 60 * 60
        }
        this.cluster = cluster
        if (cluster.isNotEmpty()) {
            options.setCluster(cluster)
        }
        // The socket goes to the app's API server, which takes the place of the cluster's host.
        options.setServer(ApiServer.base.toHttpUrl())
        client = PusherClient(apiKey, options)
    }

    override fun bindAuthorizer() {
        val authorizer = GraphQLChannelAuthorizer(cluster, remoteConfigDataSource)
        // Does nothing before initialize, since there is no client to receive the authorizer.
        client?.authorizer = authorizer
    }

    override fun subscribe(
        channelName: String,
        listener: (String, String, String) -> Unit,
        vararg events: String
    ) {
        eventListener = listener
        // This provider is passed as the channel listener, so its onEvent receives the subscribed
        // events.
        client?.subscribe(channelName, this, *events)
    }

    override fun addChannel(channelName: String?) {
        channelName?.let {
            // Null names are ignored; a name already present is added again.
            channelNames.add(it)
        }
    }

    override fun unsubscribe(channelName: String) {
        client?.unsubscribe(channelName)
    }

    override fun disconnect() {
        // The log runs asynchronously, so it may complete after the client is dropped.
        logConnectionStatus(eventType = "disconnection")
        client?.disconnect()
        // Afterwards connect, subscribe and unsubscribe do nothing until initialize builds a new
        // client.
        client = null
    }

    override fun connect() {
        // The connection log is posted even when there is no client to bind.
        logConnectionStatus(eventType = "connection")
        client?.bind(
            object : ConnectionEventListener {

                override fun onConnectionStateChange(stateChange: ConnectionStateChange?) {
                    val prev = stateChange?.previousState
                    val current = stateChange?.currentState
                    // The transition becomes the event type, e.g. "CONNECTING -> CONNECTED" is
                    // logged as "Pusher | CONNECTING -> CONNECTED".
                    logConnectionStatus("$prev -> $current")
                    // The callback names do not follow the states: CONNECTED calls onFinish and
                    // DISCONNECTED calls onStart. A null change or any other state only reaches
                    // the debug log.
                    when (stateChange?.currentState) {
                        ConnectionState.CONNECTED -> connectionListener?.onFinish()
                        ConnectionState.CONNECTING -> connectionListener?.onProgress()
                        ConnectionState.DISCONNECTED -> connectionListener?.onStart()
                        ConnectionState.DISCONNECTING -> connectionListener?.onRetry()
                        ConnectionState.RECONNECTING -> connectionListener?.onReady()
                        else -> logger.debug("Connexion state not handled")
                    }
                }

                override fun onError(message: String?, code: String?, e: Exception?) {
                    // A bare Error stands in when no exception is given, so the logger always
                    // receives a throwable.
                    val error = e ?: Error()
                    logger.error("Error on pusher channel connection with code=$code and message=$message", error)
                }
            }
        )
    }

    override fun setConnectionListener(listener: LifecycleCallbacks2) {
        connectionListener = listener
    }

    fun getConnectionListener(): LifecycleCallbacks2? = connectionListener

    override fun onEvent(event: PusherEvent?) {
        // Events missing a channel name, event name or data are dropped without notice.
        if (event?.channelName != null && event.eventName != null && event.data != null) {
            eventListener?.invoke(
                event.channelName,
                event.eventName,
                event.data
            )
        }
    }

    override fun onAuthenticationFailure(message: String?, e: Exception?) {
        logger.debug("Pusher Authentication failure with message=$message", e)
        val error = e ?: Error()
        // A null message becomes an empty string; the failure reaches onError only if a connection
        // listener was set.
        val pusherAuthenticationFailure = AuthenticationFailure(error, message ?: "")
        connectionListener?.onError(pusherAuthenticationFailure)
    }

    private fun logConnectionStatus(eventType: String) {
        with(applicationScope) {
            launch {
                // With no current user, nothing is logged.
                val user = userRepository.getCurrentUser() ?: return@launch
                monitorGateway.logTypedEvent(user, LogType.INFO, "Pusher | $eventType", emptyMap())
            }
        }
    }
}
