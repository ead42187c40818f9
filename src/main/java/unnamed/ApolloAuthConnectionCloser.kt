package unnamed

import com.garrotia.service.apigraphql.apollo.ApolloAuthException
import com.apollographql.apollo.ApolloClient

/**
 * A client is taken from the provider on every close, not stored here.
 */
class ApolloAuthConnectionCloser(
    private val apolloClientProvider: Provider<ApolloClient>
) : ConnectionCloser {

    override fun closeConnection() {
        ConnectionHelper.close(
            apolloClientProvider.get().X(),
            ApolloAuthException()
        )
    }
}
