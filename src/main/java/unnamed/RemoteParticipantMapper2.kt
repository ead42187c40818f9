/*
 * Converts one remote participant's call metadata into a Participant.
 */
package unnamed

import com.garrotia.api.rest.incall.model.RemoteCallMetadata

interface RemoteParticipantMapper2 {
    fun toParticipant(remote: RemoteCallMetadata.RemoteParticipant): Participant
}
