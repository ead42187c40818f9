/*
 * Runs a GraphQL request and streams its Apollo responses as a Flow2.
 */
package unnamed

interface GraphQlExecutor {
    fun <D : MenuItem2.MenuItemOptions> execute(request: GraphQlRequest<D>): Flow2<ApolloResponse<D>>
}
