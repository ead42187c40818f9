/*
 * Fetches and streams the real-time messaging configuration through an Apollo GraphQL client,
 * authorizes private channels and looks up a WhatsApp WabaID, wrapping every outcome in a Result.
 * Each method checks the response the same way: it uses the data first, then the transport
 * exception, then a fixed IllegalArgumentException failure. The injected mapper turns the server's
 * appKey and cluster into the WabaConfig handed back. No state is shared between calls, so the
 * methods can be called in any order.
 */
package com.garrotia.service.apigraphql.config

import com.garrotia.api.graphql.AuthorizeChannelMutation
import com.garrotia.api.graphql.GetWhatsappRegistrationStatusQuery
import com.garrotia.api.graphql.OnPusherConfigChangedSubscription
import com.garrotia.api.graphql.PusherDynamicConfigQuery
import com.garrotia.entity.FailureReason
import com.garrotia.service.apigraphql.applyRetryPolicy
import com.garrotia.service.apigraphql.toFailureResult
import com.apollographql.apollo.ApolloClient
import unnamed.AuthorizeChannelsInput
import unnamed.ChannelPayload
import unnamed.ConfigDataSource
import unnamed.RealtimeClientFactory
import unnamed.Result
import unnamed.WabaConfig
import unnamed.failure
import unnamed.success
import unnamed.toStateHolder

class RemoteConfigDataSource(
    private val apolloClient: ApolloClient,
    private val mapper: RealtimeClientFactory
) : ConfigDataSource {
    /**
     * Suspends for as long as the subscription flow keeps emitting, and calls onNewConfig once per
     * response. An error response is passed to the callback as a failure; the when block does not
     * end the collection.
     */
    override suspend fun observeConfig(onNewConfig: suspend (Result<WabaConfig>) -> Unit) {
        apolloClient.subscription(OnPusherConfigChangedSubscription())
            .toFlow()
            .applyRetryPolicy()
            .collect { response ->
                val configuration = response.data?.onNotificationsConfigurationChange
                // Data is checked before the exception, so a response that carries both a
                // configuration and an exception is still reported as success.
                when {
                    configuration != null -> onNewConfig(
                        success(
                            mapper.createClient(
                                appKey = configuration.appKey,
                                cluster = configuration.cluster
                            )
                        )
                    )
                    // A transport error on the subscription is tagged FailureReason.FORMAT. The
                    // one-shot getConfig instead leaves the reason to toFailureResult.
                    response.exception != null -> onNewConfig(
                        failure(
                            response.exception!!,
                            "Error while subscribing to Pusher config update",
                            FailureReason.FORMAT
                        )
                    )
                    else -> onNewConfig(
                        failure(
                            IllegalArgumentException("Pusher config can't be null"),
                            "Pusher config can't be null"
                        )
                    )
                }
            }
    }

    /**
     * Performs a one-shot query for the same appKey and cluster pair that observeConfig streams,
     * and builds the WabaConfig through the same mapper.createClient call.
     */
    override suspend fun getConfig(): Result<WabaConfig> {
        val response = apolloClient.query(PusherDynamicConfigQuery()).execute()
        val configuration = response.data?.getNotificationsConfiguration
        return when {
            configuration != null -> success(
                mapper.createClient(
                    appKey = configuration.appKey,
                    cluster = configuration.cluster
                )
            )
            response.exception != null -> response.exception!!.toFailureResult()
            else -> failure(
                IllegalArgumentException("Pusher config can't be null"),
                "Pusher config can't be null"
            )
        }
    }

    override suspend fun authorizeChannel(cluster: String, channelName: String, socketId: String): Result<String> {
        val response = apolloClient.mutation(
            mutation = AuthorizeChannelMutation(
                input = AuthorizeChannelsInput(
                    channelPayloads = listOf(
                        ChannelPayload(
                            channelName = channelName,
                            socketId = socketId
                        )
                    ),
                    cluster = cluster.toStateHolder()
                )
            )
        ).execute()
        // Only one ChannelPayload is sent, so exactly one authorization is expected. singleOrNull
        // gives null for zero or several entries, and onPrivateChannel gives null when the entry
        // is another type. Both cases fall through to the exception check or the generic failure.
        val accessToken = response.data?.authorizeChannels?.authorizations?.singleOrNull()?.onPrivateChannel?.authPayload?.auth
        return when {
            accessToken != null -> success(accessToken)
            response.exception != null -> return response.exception!!.toFailureResult()
            else -> failure(
                IllegalArgumentException("Authorize channel can't be null"),
                "Authorize channel can't be null"
            )
        }
    }

    override suspend fun fetchNumberByUuid(numberUuid: String): Result<String> {
        val response = apolloClient.query(GetWhatsappRegistrationStatusQuery(numberUuid)).execute()
        val wabaId = response.data?.getWhatsappRegistrationStatus?.wabaId
        // A WabaID that is empty or only whitespace, such as "  ", is treated like a missing one.
        // The call then falls back to the response exception if there is one, and otherwise to the
        // blank-ID failure.
        return wabaId?.takeIf { !it.isBlank() }?.let { success(it) }
            ?: response.exception?.toFailureResult()
            ?: failure(
                IllegalArgumentException("Whatsapp WabaID can't be null or blank"),
                "Whatsapp WabaID can't be null or blank"
            )
    }
}
