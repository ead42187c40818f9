/*
 * Hook that applies semantics with a DrawScopeOverlay as receiver.
 */
package unnamed

@InterfaceMarker
internal interface SemanticsApplier {
    fun DrawScopeOverlay.applySemantics()
}
