package unnamed

import com.garrotia.entity.conversation.Media

/**
 * The contract DBMediaDataSource fulfils; its members are the ones the implementation overrides.
 */
interface MediaDataSource {
    suspend fun addMedias(messageId: String, medias: List<Media>)

    suspend fun deleteByIds(ids: List<Long>)
}
