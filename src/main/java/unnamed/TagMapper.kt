package unnamed

internal class TagMapper : CallTagSource {
    /**
     * Each tag becomes a RemoteTag linked to callId; an empty list gives an empty set.
     */
    override fun fetchTags(tags: List<Tag>, callId: String): TagResult =
        TagResult(
            TagSet(
                callId,
                tags.map { tag ->
                    RemoteTag(
                        tagId = tag.id,
                        taggableId = callId,
                    )
                },
            ),
        )
}
