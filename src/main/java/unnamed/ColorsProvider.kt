/*
 * Contract exposing a colors value of type NestedScrollBehavior to implementers.
 */
package unnamed

interface ColorsProvider {
    val colors: NestedScrollBehavior
}
