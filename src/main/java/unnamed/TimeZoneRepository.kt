/*
 * Source of time zone items, fetched in a suspend call given the current zone's id.
 */
package unnamed

interface TimeZoneRepository {
    suspend fun fetchTimeZones(currentTimezoneId: String): List<DomainItem>
}
