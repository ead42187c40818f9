/*
 * Answers the Pusher client's channel authorization requests by asking the config data source to
 * authorize the channel and socket for this cluster, then wrapping the returned token as JSON.
 */
package com.garrotia.service.provider.pusher

import com.pusher.client.AuthorizationFailureException
import kotlinx.coroutines.runBlocking
import unnamed.ConfigDataSource
import com.pusher.client.ChannelAuthorizer
import unnamed.getOrNull

class GraphQLChannelAuthorizer(
    private val cluster: String,
    private val dataSource: ConfigDataSource
) : ChannelAuthorizer {

    override fun authorize(channelName: String, socketId: String): String {
        // runBlocking holds the calling thread until the suspending request finishes; when
        // getOrNull yields null, AuthorizationFailureException is thrown instead of returning a
        // body.
        return runBlocking {
            dataSource.authorizeChannel(cluster, channelName, socketId)
                .getOrNull()
                ?.toAuthJson() ?: throw AuthorizationFailureException("Auth failure")
        }
    }

    // Wraps the auth token in a JSON object under the "auth" key.
    private fun String.toAuthJson(): String = """{"auth":"${this}"}"""
}
