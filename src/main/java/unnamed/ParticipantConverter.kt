/*
 * Names the Mapper from Participant to ParcelableParticipant as its own type.
 */
package unnamed

import com.garrotia.core.android.call.models.ParcelableParticipant

interface ParticipantConverter : Mapper<Participant, ParcelableParticipant>
