package unnamed

interface ShortcutActionHandler {

    suspend fun reset()

    /**
     * Every argument is nullable, so implementations must cope with any of them missing.
     */
    suspend fun handleShortcut(
        mimeType: String?,
        data: String?,
        scheme: String?,
        ssp: String?,
        shortcutName: String?
    )
}
