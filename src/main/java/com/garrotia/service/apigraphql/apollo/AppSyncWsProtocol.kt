/*
 * Builds AppSync realtime connections on top of Apollo's AppSync protocol, giving the handshake
 * URL and the subscription protocol the same authorization map of host and access token. The token
 * is read each time that map is built, so with no token both the URL build and the protocol's
 * authorization fail with ApolloAuthException. The factory hands the delegate protocol a wrapped
 * listener. That listener sends operation data and errors to the call logger for the cached user
 * in a separate coroutine, and sends general and network errors to the plain logger. Every
 * callback is then forwarded unchanged.
 */
package com.garrotia.service.apigraphql.apollo

import com.apollographql.apollo.network.ws.WebSocketConnection
import com.apollographql.apollo.network.ws.WsProtocol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ApiAuthRepository
import unnamed.AppScope
import unnamed.CallLogger
import unnamed.CoroutineDispatchers
import unnamed.LineRepository3
import unnamed.Logger
import com.apollographql.apollo.network.ws.AppSyncWsProtocol as ApolloAppSyncWsProtocol

/**
 * AppSync's realtime protocol (Apollo's) with the user's access token: in the handshake URL, and
 * in each subscription it starts. Every message the server sends is logged with the user.
 */
object AppSyncWsProtocol {

    /**
     * The token is read during this call, so with no token create throws instead of returning a
     * URL. No extra query parameters are added.
     */
    fun create(apiAuthRepository: ApiAuthRepository, host: String, realtimeEndpoint: String): String =
        ApolloAppSyncWsProtocol.buildUrl(realtimeEndpoint, authorization(apiAuthRepository, host), emptyMap())

    /**
     * Without an access token the socket is not opened: an [ApolloAuthException] is thrown, which
     * the client's reopen rule always retries.
     */
    private fun authorization(apiAuthRepository: ApiAuthRepository, host: String): Map<String, Any?> {
        val token = apiAuthRepository.getAccessToken()
        // Only an empty token is refused; any other string is passed on as it is.
        if (token.isEmpty()) throw ApolloAuthException("No access token for the realtime endpoint")
        // Example: host h and token t give the map {host=h, Authorization=t}, the same map for the
        // URL and for each subscription.
        return mapOf("host" to host, "Authorization" to token)
    }

    /**
     * Ten seconds, handed to the delegate factory as its connection-acknowledge timeout.
     */
    private const val CONNECTION_ACKNOWLEDGE_TIMEOUT_MS = 10_000L

    class Factory(
        private val cacheUserService: LineRepository3,
        private val apiAuthRepository: ApiAuthRepository,
        private val host: String,
        private val logger: Logger,
        private val appLogger: CallLogger,
        private val appScope: AppScope,
        private val dispatchers: CoroutineDispatchers,
    ) : WsProtocol.Factory {
        /**
         * Building the lambda here does not read the token; it is read only when the delegate
         * calls the lambda.
         */
        private val delegate = ApolloAppSyncWsProtocol.Factory(CONNECTION_ACKNOWLEDGE_TIMEOUT_MS) { authorization(apiAuthRepository, host) }

        override val name: String get() = delegate.name

        /**
         * Only the listener is swapped; the connection and scope go straight to Apollo's protocol.
         */
        override fun create(webSocketConnection: WebSocketConnection, listener: WsProtocol.Listener, scope: CoroutineScope): WsProtocol =
            delegate.create(webSocketConnection, LoggingListener(listener), scope)

        /**
         * Inner, so it can reach the factory's user cache, loggers, scope and dispatchers.
         */
        private inner class LoggingListener(private val listener: WsProtocol.Listener) : WsProtocol.Listener {
            override fun operationResponse(id: String, payload: Map<String, Any?>) {
                // log only launches a coroutine and returns, so the listener is called without
                // waiting for the user lookup.
                log(mapOf("type" to "data", "id" to id, "payload" to payload))
                listener.operationResponse(id, payload)
            }

            override fun operationError(id: String, payload: Map<String, Any?>?) {
                log(mapOf("type" to "error", "id" to id, "payload" to payload))
                listener.operationError(id, payload)
            }

            // Completions are forwarded without being logged.
            override fun operationComplete(id: String) = listener.operationComplete(id)

            override fun generalError(payload: Map<String, Any?>?) {
                // General and network errors go to the plain logger, not the per-user call log.
                logger.error("Realtime error: $payload")
                listener.generalError(payload)
            }

            override fun networkError(cause: Throwable) {
                logger.error("Realtime network error", cause)
                listener.networkError(cause)
            }

            private fun log(message: Map<String, Any?>) {
                // Runs in appScope on the io dispatcher, not the socket's scope. If no user is
                // cached, the message is dropped.
                appScope.launch(dispatchers.io) {
                    cacheUserService.getUser()?.let { appLogger.logMessage(it, message) }
                }
            }
        }
    }
}
