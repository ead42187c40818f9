/*
 * Maps two remote GraphQL shapes to domain objects: a prerecorded-message URL result becomes a
 * PresignedMediaUrl, and a prerecorded-message fragment becomes a VoicemailMessage.
 */
package unnamed

import com.garrotia.api.graphql.GeneratePrerecordedMessageUrlMutation

interface RemoteMediaMapper {
    fun toPresignedMediaUrl(remote: GeneratePrerecordedMessageUrlMutation.OnPrerecordedMessageUrl): PresignedMediaUrl
    fun toMedia(remote: PrerecordedMessageFragment): VoicemailMessage
}
