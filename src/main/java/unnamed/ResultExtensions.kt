/*
 * Returns the participant if it is a RemoteParticipant and RemoteParticipant.DEFAULT otherwise,
 * including when it is null.
 */
package unnamed

fun RemoteCallState.toOrDefault(): RemoteParticipant {
    return (this.participant as? RemoteParticipant) ?: RemoteParticipant.DEFAULT
}
