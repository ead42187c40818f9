package unnamed

/** Told by PersistentBottomSheetModal when its sheet settles in another state. */
interface ModalStateListener {
    fun onExpanded()
    fun onHalfExpanded()
    fun onCollapsed()
}
