package unnamed

/**
 * Read-only view of a contact item's title and its display state flags.
 */
interface ContactFlags {

    fun getTitle(): String

    fun isSelected(): Boolean

    fun isEnabled(): Boolean

    fun isVisible(): Boolean

    fun isLoading(): Boolean

    fun isDismissible(): Boolean
}
