/*
 * Wraps a SelfReturningFlag as a ToggleSource: getSettings returns it unchanged, and isEnabled
 * always reports false.
 */
package unnamed

class ItemListWrapper(
    val items: SelfReturningFlag
) : ToggleSource {
    override fun getSettings(): SelfReturningFlag {
        return items
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun toString(): String {
        return super.toString()
    }
}
