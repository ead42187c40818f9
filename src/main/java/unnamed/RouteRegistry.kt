package unnamed

object RouteRegistry {
    /**
     * Keys are regular expressions matched against the whole path. For each key, only the first
     * config with a given HTTP method is ever returned.
     */
    val routes: Map<String, List<TargetConfig>> =
        buildMap {
            put(
                "/auth/v2/tokens/refresh",
                listOf(
                    TargetConfig(
                        method = "GET",
                        shouldConcealRequest = false,
                        shouldConcealResponse = true
                    )
                )
            )
        }

    /**
     * Finds a matching route that satisfies both the regex path pattern and HTTP method.
     */
    fun findRoute(path: String, method: String): TargetConfig? {
        // First find all matching regexes
        val matchingRoutes = routes
            .filter { path.matches(Regex(it.key)) }

        // Then find matching method among those routes
        val matchingEntry = matchingRoutes
            .mapNotNull { (regex, configs) ->
                configs.find { it.method == method }?.let { regex to it }
            }
            .toMap()

        // If several patterns match, the longest pattern string wins. Equal lengths keep map
        // insertion order, because the sort is stable.
        return when (matchingEntry.size) {
            0 -> null
            1 -> matchingEntry.values.single()
            // If multiple regex patterns match, use the most specific one (longest pattern)
            else -> matchingEntry.keys.sortedWith(LengthComparator().reversed()).first().let { matchingEntry[it] }
        }
    }
}
