/*
 * Builds the app's GraphQL client stack and a redaction rule set for message text.
 * `providesApolloClient` first derives an OkHttp client from the given base client, then wraps it
 * in an Apollo client that uses it for HTTP. That Apollo client speaks a custom AppSync websocket
 * protocol for the realtime endpoint, follows a reconnect policy and adds an operation-name header
 * to every request. Both endpoint URLs are read once, when the client is built.
 */
package com.garrotia.service.apigraphql.di

import com.apollographql.apollo.api.Operation
import com.garrotia.service.apigraphql.apollo.ApolloAuthException
import com.garrotia.service.apigraphql.apollo.AppSyncWsProtocol
import com.apollographql.apollo.ApolloClient
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.ApiAuthRepository
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import unnamed.AppScope
import unnamed.CallLogger
import unnamed.CoroutineDispatchers
import unnamed.ApiEndpoints
import unnamed.LineRepository3
import unnamed.Logger
import unnamed.RedactOperation
import unnamed.RedactRule
import unnamed.RedactionConfig
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.apollographql.apollo.network.okHttpClient
import kotlinx.coroutines.flow.Flow

public class GraphqlServiceModule {
    /**
     * Declares a single redaction entry, for the SendMessage operation, giving the JSONPath of the
     * message text in the request variables and in the response data.
     */
    public fun sendMessageMapping(): RedactionConfig = RedactionConfig(
        listOf(
            RedactOperation(
                operation = "SendMessage",
                request = listOf(RedactRule("\$.variables.input.text")),
                response = listOf(RedactRule("\$.data.sendMessage.text")),
            )
        )
    )

    /**
     * Provides the configured instance of [ApolloClient] for network interactions.
     *
     * @param baseOkHttpClient The base OkHttp client.
     * @param authInterceptor Interceptor for adding authentication headers.
     * @param monitoringInterceptor Interceptor for monitoring network calls.
     * @param apiAuthRepository Repository for accessing authentication-related data.
     * @param configRepository Repository for accessing configuration data.
     * @param httpLoggingInterceptor HTTP logging interceptor.
     * @return The configured [ApolloClient].
     */
    public fun providesApolloClient(
        baseOkHttpClient: OkHttpClient,
        authInterceptor: Interceptor,
        monitoringInterceptor: Interceptor,
        apiAuthRepository: ApiAuthRepository,
        configRepository: ApiEndpoints,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        logger: Logger,
        cacheUserService: LineRepository3,
        monitorGateway: CallLogger,
        appScope: AppScope,
        dispatchers: CoroutineDispatchers,
    ): ApolloClient {
        // The application interceptors run in the order they are added, so auth runs first, then
        // logging, then monitoring. As a result, the logging interceptor sees the auth headers.
        val okHttpClient = baseOkHttpClient.newBuilder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(authInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(monitoringInterceptor)
            .build()

        // Read once here, so this client never picks up later endpoint changes.
        val graphqlUrl = configRepository.graphqlUrl()
        val gqlRealtimeEndpoint = configRepository.realtimeUrl()
        return ApolloClient.Builder().serverUrl(graphqlUrl)
            .webSocketServerUrl {
                AppSyncWsProtocol.create(
                    apiAuthRepository,
                    gqlRealtimeEndpoint.split("/")[2],
                    gqlRealtimeEndpoint,
                )
            }
            .wsProtocol(
                AppSyncWsProtocol.Factory(
                    cacheUserService,
                    apiAuthRepository,
                    gqlRealtimeEndpoint.split("/")[2],
                    logger = logger,
                    appLogger = monitorGateway,
                    appScope = appScope,
                    dispatchers = dispatchers
                )
            )
            .webSocketReopenWhen { throwable, attempt ->
                when {
                    // An auth exception reopens the socket no matter how many attempts came
                    // before. Any other error reopens only while the attempt counter is 0, 1 or 2,
                    // and stops at 3.
                    throwable is ApolloAuthException -> true
                    attempt < 3L -> true
                    else -> false
                }
            }
            .addInterceptor(OperationNameInterceptor())
            .okHttpClient(okHttpClient)
            .build()
    }

    /**
     * Copies each request with an "x-apollo-operation-name" header set to the operation's name,
     * then hands the copy down the chain unchanged otherwise.
     */
    public class OperationNameInterceptor : ApolloInterceptor {
        override fun <D : Operation.Data> intercept(
            request: ApolloRequest<D>,
            chain: ApolloInterceptorChain
        ): Flow<ApolloResponse<D>> {
            val requestWithOperationName = request.newBuilder()
                .addHttpHeader("x-apollo-operation-name", request.operation.name())
                .build()
            return chain.proceed(requestWithOperationName)
        }
    }

    public companion object
}
