package unnamed

import com.garrotia.service.api.model.tag.RemoteTags
import com.garrotia.service.api.model.tag.TagData
import com.garrotia.service.api.model.tag.Taggings

internal class TagMapper : CallTagSource {
    /**
     * Each tag becomes a tagging linked to callId; an empty list gives an empty set.
     */
    override fun fetchTags(tags: List<Tag>, callId: String): RemoteTags =
        RemoteTags(
            Taggings(
                callId.toInt(),
                tags.map { tag ->
                    TagData(
                        tagId = tag.id,
                        taggableId = callId.toInt(),
                    )
                },
            ),
        )
}
