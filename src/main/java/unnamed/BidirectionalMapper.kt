package unnamed

/**
 * Converts lists both ways between TimeZoneViewState and DomainItem.
 */
interface BidirectionalMapper {

    fun toPresentation(
        viewStates: List<TimeZoneViewState>,
    ): List<DomainItem>

    fun toDomain(items: List<DomainItem>): List<TimeZoneViewState>
}
