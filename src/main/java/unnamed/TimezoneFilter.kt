package unnamed

/** The time zones of [list] whose label or identifier holds [term]. */
interface TimezoneFilter {
    suspend fun filterTimezones(term: String, list: List<DomainItem>): List<DomainItem>
}
