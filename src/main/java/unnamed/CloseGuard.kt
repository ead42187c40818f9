package unnamed

/**
 * Content that can be asked to close and can report unsaved edits.
 */
interface CloseGuard {
    fun requestClose(ask: Boolean)
    /**
     * Determine if the content has unsaved changes.
     *
     * @return true if unsaved changes exists, false otherwise
     */
    fun hasUnsavedChanges(): Boolean
}
