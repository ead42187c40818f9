/*
 * Closes the subscription websocket of the Apollo client taken from the provider, giving an auth
 * exception about the cleared session token as the reason.
 */
package unnamed

import com.garrotia.service.apigraphql.apollo.ApolloAuthException
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.ws.closeConnection
import javax.inject.Provider

class ApolloAuthConnectionCloser(
    private val apolloClientProvider: Provider<ApolloClient>
) : ConnectionCloseable {

    override fun closeConnection() {
        apolloClientProvider.get().subscriptionNetworkTransport.closeConnection(
            ApolloAuthException("The session token was cleared")
        )
    }
}
