package unnamed

interface RemoteToLocalMapper {
  /**
   * Converts one RemoteDto into one Participant.
   */
  fun toLocal(remote: RemoteDto): Participant
}
