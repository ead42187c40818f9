package unnamed

/**
 * A modal that shows routed fragments in one of its views.
 */
interface ModalHost : NavigationController {
    fun fragmentContainerId(): Int
}
