package unnamed

import com.garrotia.service.api.model.tag.RemoteTags

interface CallTagSource {
    /**
     * Builds the taggings that link the given company tags to the call identified by callId.
     */
    fun fetchTags(tags: List<Tag>, callId: String): RemoteTags
}
