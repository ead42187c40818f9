/*
 * Routes each Apollo request by operation kind. GenericMarker3 and MutationMarker operations go to
 * the main transport, SubscriptionMarker operations go to the subscription transport, and any
 * other kind throws through error.
 */
package unnamed

class RoutingNetworkInterceptor(
  val networkTransport: NetworkTransport,
  val subscriptionNetworkTransport: NetworkTransport
) : RequestInterceptor {
  override fun <D : MenuItemOptions> intercept(
    request: ApolloRequest<D>,
    chain: GraphQlExecutor
  ): Flow2<ApolloResponse<D>> {
    return when (request.operation) {
      is GenericMarker3 -> {
        networkTransport.execute(request)
      }
      is MutationMarker -> {
        networkTransport.execute(request)
      }
      is SubscriptionMarker -> {
        subscriptionNetworkTransport.execute(request)
      }
      else -> error("")
    }
  }
}
