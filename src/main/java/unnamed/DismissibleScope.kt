package unnamed

/** The scope of an open menu's content: it closes the menu. */
interface DismissibleScope {
    fun dismiss()
}

class DismissibleScopeImpl(private val onDismiss: () -> Unit) : DismissibleScope {
    override fun dismiss() = onDismiss()
}
