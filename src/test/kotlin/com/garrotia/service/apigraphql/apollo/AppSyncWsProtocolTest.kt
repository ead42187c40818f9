/*
 * Opens a GraphQL subscription through the app's AppSync websocket protocol against the stub
 * server and checks that an event the server emits reaches the subscriber. The test signs in over
 * REST for a token. Both the websocket URL builder and the protocol factory get that token through
 * an ApiAuthRepository proxy. The subscription starts asynchronously, and the test polls the
 * server's shared state until a listener is registered. Only then does it emit a configuration
 * change and wait for the first item of the flow.
 */
package com.garrotia.service.apigraphql.apollo

import com.apollographql.apollo.ApolloClient
import com.garrotia.api.graphql.OnPusherConfigChangedSubscription
import com.garrotia.core.logger.Severity
import com.garrotia.stubs.StubApiServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ApiAuthRepository
import unnamed.AppScope
import unnamed.CallLogger
import unnamed.DispatcherProvider
import unnamed.GatewayLogger
import unnamed.LineRepository3
import unnamed.LoggerConfig

/** A subscription over the app's AppSync protocol, signed in with the user's token, gets what the server pushes. */
class AppSyncWsProtocolTest {
    private val server = StubApiServer().start()

    @After fun stop() = server.shutdown()

    /**
     * Builds a JDK proxy for interface T whose methods each answer from their name through answer;
     * arguments are ignored.
     */
    private inline fun <reified T> stand(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun aSubscriptionGetsTheConfigurationTheServerPushes() = runBlocking {
        val signIn = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        // Only getAccessToken answers, with the signed-in token; any other call returns null.
        val auth = stand<ApiAuthRepository> { if (it == "getAccessToken") token else null }
        // The server URL's first "http" becomes "ws", so an http base gives ws and an https base
        // would give wss, and graphql/realtime is appended to it.
        val realtime = server.url.toString().replaceFirst("http", "ws") + "graphql/realtime"
        // The factory's logger is set to ERROR severity, and the line repository and call logger
        // proxies return null for every call.
        val factory = AppSyncWsProtocol.Factory(
            stand<LineRepository3> { null }, auth, server.url.host, GatewayLogger(LoggerConfig(Severity.ERROR), { emptySet() }),
            stand<CallLogger> { null }, AppScope(), DispatcherProvider(),
        )
        // Queries go to /graphql over HTTP, while the websocket URL comes from
        // AppSyncWsProtocol.create, given the token source, the host and the realtime URL.
        val client = ApolloClient.Builder().serverUrl(server.url.resolve("/graphql").toString())
            .webSocketServerUrl { AppSyncWsProtocol.create(auth, server.url.host, realtime) }
            .wsProtocol(factory)
            .build()

        // async starts collecting before anything is emitted, and first() ends the collection
        // after one item.
        val change = async { client.subscription(OnPusherConfigChangedSubscription()).toFlow().first() }
        // Checks every 50 ms, for up to 10 seconds, until the server has a subscription listener;
        // an event emitted before that would have no receiver. Both this check and the emit lock
        // server.state.
        withTimeout(10_000) { while (synchronized(server.state) { server.state.subscriptionListeners.isEmpty() }) delay(50) }
        synchronized(server.state) { server.state.emit("onNotificationsConfigurationChange", mapOf("appKey" to "key-2", "cluster" to "eu")) }

        // The cluster "eu" that was pushed must come back in the subscription's data.
        assertEquals("eu", withTimeout(10_000) { change.await() }.data!!.onNotificationsConfigurationChange!!.cluster)
    }
}
