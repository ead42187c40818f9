package unnamed

/**
 * A component that also hands out a Call3 as its scope.
 */
interface ContextProvider2: ComponentBase {
    val scope: Call3
}
