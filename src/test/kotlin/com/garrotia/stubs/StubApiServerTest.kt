/*
 * Exercises StubApiServer over plain HTTP and over a Pusher websocket. A REST sign-in gives a
 * token, and that token authorizes REST calls, GraphQL calls and private-channel subscriptions.
 * The tests check three things: a REST call without a token gets 401, a GraphQL mutation changes
 * what a later query returns and names an unknown ID, and a REST user update reaches a subscribed
 * Pusher client as an event.
 */
package com.garrotia.stubs

import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StubApiServerTest {
    /**
     * JUnit makes one instance per test, so each test gets a fresh server. State changed by one
     * test's mutation therefore doesn't carry over into the next.
     */
    private val server = StubApiServer().start()
    private val client = OkHttpClient()

    @After fun stop() = server.shutdown()

    /**
     * Returns the status code and body text. A body, when given, is sent as JSON; a null body
     * suits GET. A token, when given, goes in a Bearer Authorization header.
     */
    private fun call(method: String, path: String, body: String? = null, token: String? = null): Pair<Int, String> {
        val request = Request.Builder().url(server.url.resolve(path)!!)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
        // use closes the response once the body has been read into a string.
        return client.newCall(request).execute().use { it.code to it.body!!.string() }
    }

    private fun signIn(): String {
        val (code, body) = call("POST", "/auth/v2/tokens", """{"email":"agent@example.com","password":"stand-in-password"}""")
        assertEquals(200, code)
        // The regex needs "access_token":"…" written with no spaces around the colon, or find
        // returns null and the !! fails.
        return Regex("\"access_token\":\"([^\"]+)\"").find(body)!!.groupValues[1]
    }

    @Test
    fun restCallNeedsASignedInUserAndReadsTheSeededUser() {
        // The same path answers 401 without a token and 200 with one, so the server checks the
        // header before reading the user.
        assertEquals(401, call("GET", "/v5/users/current_user").first)
        val (code, body) = call("GET", "/v5/users/current_user", token = signIn())
        assertEquals(200, code)
        assertTrue(body, body.contains("\"email\":\"agent@example.com\""))
    }

    @Test
    fun graphQlMutationChangesWhatALaterQueryReturns() {
        val token = signIn()
        // Lists the opened conversations. The ID 701 appears before the close and the items array
        // is empty after it, so 701 was the only open conversation.
        val query = """{"query":"query { getGarrotiaWorkspaceConversations(filters: {status: {status: \"OPENED\"}}) { __typename ... on PaginatedConversations { items { ID status } pageInfo { nextToken } } } }"}"""
        assertTrue(call("POST", "/graphql", query, token).second.contains("\"ID\":\"701\""))
        call("POST", "/graphql", """{"query":"mutation { closeGarrotiaWorkspaceConversation(ID: \"701\") { status } }"}""", token)
        val (_, after) = call("POST", "/graphql", query, token)
        assertTrue(after, after.contains("\"items\":[]"))
        // For an unknown ID, only the error text in the body is checked, not the status code.
        val (_, unknown) = call("POST", "/graphql", """{"query":"mutation { closeGarrotiaWorkspaceConversation(ID: \"999\") { status } }"}""", token)
        assertTrue(unknown, unknown.contains("No conversations with id 999"))
    }

    @Test
    fun stateChangeReachesAPusherClientSubscribedToThePrivateCompanyChannel() {
        val token = signIn()
        // Connects without TLS to the server's own host and port. Channel authorization goes
        // through the authorizeChannels GraphQL mutation; its auth string is pulled out and
        // wrapped in the {"auth": …} JSON that the Pusher client expects.
        val options = PusherOptions().setHost(server.url.host).setWsPort(server.url.port).setUseTLS(false)
            .setChannelAuthorizer { channel, socketId ->
                val mutation = """{"query":"mutation(${'$'}i: AuthorizeChannelsInput!) { authorizeChannels(input: ${'$'}i) { authorizations { ... on PrivateChannel { authPayload { auth } } } } }",""" +
                    """"variables":{"i":{"channelPayloads":[{"channelName":"$channel","socketId":"$socketId"}]}}}"""
                """{"auth":"${Regex("\"auth\":\"([^\"]+)\"").find(call("POST", "/graphql", mutation, token).second)!!.groupValues[1]}"}"""
            }
        val pusher = Pusher("stand-in-key", options)
        val subscribed = CountDownLatch(1)
        val events = LinkedBlockingQueue<String>()
        pusher.connect()
        // Binds only the updated_user event on this private channel. The authorizer above runs
        // during subscription.
        pusher.subscribePrivate("private-phone-company-7", object : PrivateChannelEventListener {
            override fun onEvent(event: PusherEvent) { events += event.eventName }
            override fun onSubscriptionSucceeded(channelName: String) = subscribed.countDown()
            override fun onAuthenticationFailure(message: String?, e: Exception?) = Unit
        }, "updated_user")
        // Waits up to 10 s for the subscription, so the user update below is sent only once the
        // client is listening.
        assertTrue(subscribed.await(10, SECONDS))
        call("PUT", "/v5/users/101", """{"first_name":"Alexis"}""", token)
        // poll returns null if no event arrives within 10 s, and the equality check then fails.
        assertEquals("updated_user", events.poll(10, SECONDS))
        pusher.disconnect()
    }
}
