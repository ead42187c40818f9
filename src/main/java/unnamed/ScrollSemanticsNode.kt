/*
 * Scroll state of one semantics node. isEnabled is true only while this node is in allScopes, and
 * since the class doesn't override equals, the list match is by identity.
 */
package unnamed

class ScrollSemanticsNode(
    val semanticsNodeId: Int,
    val allScopes: List<ScrollSemanticsNode>,
    var oldXValue: Float?,
    var oldYValue: Float?,
    var horizontalScrollAxisRange: ScrollAxisRange?,
    var verticalScrollAxisRange: ScrollAxisRange?
) : FeatureToggle {
    override val isEnabled: Boolean
        get() {
            return this.allScopes.contains(this)
        }
}
