package unnamed

/**
 * Turns an availability event pushed over the realtime channel into the user's availability item.
 */
interface PushMapper2 {
    fun map(pushPayload: AvailabilityStatusDto): AvailabilityItem
}
