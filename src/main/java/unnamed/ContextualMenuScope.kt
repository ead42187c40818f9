package unnamed

/** The scope of a contextual menu's anchor content: it opens the menu. */
interface ContextualMenuScope {
    fun showMenu()
}

class ContextualMenuScopeImpl(private val onShow: () -> Unit) : ContextualMenuScope {
    override fun showMenu() = onShow()
}
