/*
 * Applies semantics on an overlay scope by drawing the overlay.
 */
package unnamed

internal object BlankInitializer : SemanticsApplier {
    override fun DrawScopeOverlay.applySemantics() {
        drawOverlay()
    }
}
