/*
 * Runs against a local StubApiServer that is started per test instance and shut down after each
 * test. signIn posts credentials to the server's token endpoint and pulls the access token out of
 * the JSON reply. authorizer builds an Apollo client with or without that bearer token and wraps
 * it in GraphQLChannelAuthorizer, so the same authorize call can be tried signed in and signed
 * out.
 */
package com.garrotia.service.provider.pusher

import com.apollographql.apollo.ApolloClient
import com.garrotia.service.apigraphql.config.RemoteConfigDataSource
import com.garrotia.stubs.StubApiServer
import com.pusher.client.AuthorizationFailureException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ApiServer
import unnamed.ClusterConfigFactory

/** The realtime client's private channels are authorized through the API's AuthorizeChannel mutation. */
class GraphQLChannelAuthorizerTest {
    private val server = StubApiServer().start()

    @After
    fun stop() = server.shutdown()

    private fun authorizer(token: String?): GraphQLChannelAuthorizer {
        // The stub server's URL is put into a system property before ApiServer.graphqlUrl is read
        // on the next line. With a null token, no Authorization header is added, which produces
        // the refused case.
        System.setProperty("garrotia.server", server.url.toString())
        val client = ApolloClient.Builder().serverUrl(ApiServer.graphqlUrl)
            .apply { if (token != null) addHttpHeader("Authorization", "Bearer $token") }.build()
        return GraphQLChannelAuthorizer("", RemoteConfigDataSource(client, ClusterConfigFactory()))
    }

    private fun signIn(): String {
        val request = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        // Takes the first access_token value with a regex rather than a JSON parser. A reply
        // without it throws on the !!, and use closes the response body either way.
        return OkHttpClient().newCall(request).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
    }

    @Test
    fun aPrivateChannelIsAuthorizedForTheSignedInUser() {
        // The channel name and socket id go through unchanged, and the expected auth value ends
        // with the same socket id.
        assertEquals("""{"auth":"stand-in-key:123.456"}""", authorizer(signIn()).authorize("private-phone-user-101", "123.456"))
    }

    @Test(expected = AuthorizationFailureException::class)
    fun aRefusedAuthorizationFailsTheSubscription() {
        // Without a bearer token the mutation is refused, and authorize must surface that as
        // AuthorizationFailureException.
        authorizer(null).authorize("private-phone-user-101", "123.456")
    }
}
