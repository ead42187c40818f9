/*
 * A StateProvider that also exposes a read-only StateHolder.
 */
package unnamed

interface StateHolderProvider : StateProvider {
    val stateHolder: StateHolder
}
