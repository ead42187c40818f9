/*
 * Declares one conversion that turns a typed Apollo request into an HttpRequest.
 */
package unnamed

import com.apollographql.apollo.api.ApolloRequest
import unnamed.Operation
import unnamed.HttpRequest

interface ApolloRequestExecutor {
	fun <D : Operation.Data> execute(apolloRequest: ApolloRequest<D>): HttpRequest
}
