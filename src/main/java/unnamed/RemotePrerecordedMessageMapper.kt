package unnamed

import com.garrotia.api.graphql.GeneratePrerecordedMessageUrlMutation

/**
 * A prerecorded message's duration comes in seconds and is kept in milliseconds; the upload form
 * fields keep their names.
 */
class RemotePrerecordedMessageMapper : RemoteMediaMapper {
    override fun toPresignedMediaUrl(remote: GeneratePrerecordedMessageUrlMutation.OnPrerecordedMessageUrl) =
        PresignedMediaUrl(remote.key, remote.url, remote.fields.associate { it.key to it.value })

    override fun toMedia(remote: PrerecordedMessageFragment) =
        VoicemailMessage(remote.prerecordedMessageId, remote.name, (remote.durationInSeconds * 1000).toLong(), remote.fileUrl, remote.isDefault)
}
