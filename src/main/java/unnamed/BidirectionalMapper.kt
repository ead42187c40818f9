/*
 * Declares conversion between time-zone view states and domain items, both directions.
 */
package unnamed

interface BidirectionalMapper {

    fun toDomainItems(
        viewStates: List<TimeZoneViewState>,
    ): List<DomainItem>

    fun toPresentationItems(items: List<DomainItem>): List<TimeZoneViewState>
}
