/*
 * Declares interception of a request with the executor chain, producing a flow of responses.
 */
package unnamed

interface RequestInterceptor {
    fun <D : MenuItem2.MenuItemOptions> intercept(request: ApolloRequest<D>, chain: GraphQlExecutor): Flow2<ApolloResponse<D>>
}
