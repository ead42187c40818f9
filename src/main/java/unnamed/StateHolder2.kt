/*
 * Exposes a single read-only state property of type HeldState.
 */
package unnamed

interface StateHolder2 {
    val state: HeldState
}
