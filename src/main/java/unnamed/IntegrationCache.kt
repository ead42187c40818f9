/*
 * Keeps integrations in a caller-supplied map keyed by communicationId, appends them on save and
 * returns an empty list for unknown ids.
 */
package unnamed

internal class IntegrationCache(
    private val cache: MutableMap<String, List<Integration>>,
) : IntegrationsRepository {
    override suspend fun refresh() {
        cache.clear()
    }

    override suspend fun saveIntegrations(integrations: List<Integration>) {
        // Lists are concatenated without deduplication, so saving the same integration twice
        // stores it twice under its key.
        integrations.groupBy { it.communicationId }
            .forEach {
                val key = it.key
                val value = cache.getOrElse(key) { listOf() } + it.value
                cache[key] = value
            }
    }

    override suspend fun getIntegrations(communicationId: String): List<Integration> {
        return cache[communicationId] ?: emptyList()
    }
}
