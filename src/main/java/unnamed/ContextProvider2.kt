package unnamed

/**
 * A component that also hands out a Call3 through getScope().
 */
interface ContextProvider2: ComponentBase {
    fun getScope(): Call3
}
