package unnamed

/**
 * The availability icons a person row carries (AvailabilityViewStateMapper.toStatusLabel), by the badge colour they take.
 */
object PeopleItemColorIndicator {
    val success: Int = R.drawable.ic_status_available
    val warning: Int = R.drawable.ic_status_unavailable
}
