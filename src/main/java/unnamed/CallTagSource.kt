package unnamed

interface CallTagSource {
    /**
     * Resolves tags for the call identified by callId from the given predefined tags.
     */
    fun fetchTags(tags: List<PredefinedCallTag>, callId: String): CallTagResult
}
