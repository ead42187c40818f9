/*
 * Exposes a single Flow2 of Interaction values through a read-only property.
 */
package unnamed

interface FlowProvider {
    val flow: Flow2<Interaction>
}
