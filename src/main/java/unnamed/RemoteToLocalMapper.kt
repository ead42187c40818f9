package unnamed

interface RemoteToLocalMapper {
  /**
   * Converts one RemoteDto into one CallParticipant.
   */
  fun toLocal(remote: RemoteDto): CallParticipant
}
