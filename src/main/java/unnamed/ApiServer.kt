package unnamed

/**
 * The one setting every API URL comes from: the system property garrotia.server, the base of the
 * REST, GraphQL and realtime endpoints. By default a server on this machine.
 */
object ApiServer {
    val base: String get() = System.getProperty("garrotia.server", "http://localhost:8080").trimEnd('/')

    val restUrl: String get() = "$base/"

    val restAuthUrl: String get() = "$base/auth/"

    val graphqlUrl: String get() = "$base/graphql"

    val realtimeUrl: String get() = base.replaceFirst("http", "ws") + "/graphql/realtime"
}
