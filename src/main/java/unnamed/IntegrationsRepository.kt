/*
 * Suspending store of integrations: save them, look them up by communication id, and refresh.
 */
package unnamed

interface IntegrationsRepository {

    suspend fun saveIntegrations(integrations: List<Integration>)

    suspend fun getIntegrations(communicationId: String): List<Integration>

    suspend fun refresh()
}
