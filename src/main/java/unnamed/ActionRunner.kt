/*
 * Declares a single generic hook that runs a Thunk and returns its result.
 */
package unnamed

interface ActionRunner {
  fun <T> runAction(action: Thunk<T>): T
}
