package unnamed

object ListCopier {
    /**
     * Drops the conference and voicemail drop tags, which the app marks by their description (as
     * TagDao looks them up); the call types filter stands for those.
     */
    fun withoutSystemTags(tags: List<Tag>): List<Tag> =
        tags.filter { it.description != "conference" && it.description != "voicemail_drop" }
}
