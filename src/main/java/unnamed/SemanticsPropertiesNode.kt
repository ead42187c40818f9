/*
 * A semantics node whose settings can change after it is created.
 */
package unnamed

internal class SemanticsPropertiesNode(
    var mergeDescendants: Boolean,
    var isClearingSemantics: Boolean,
    var properties: SemanticsPropertyReceiver.() -> Unit
) : androidx.compose.ui.c.c_2(), ContentHolder2 {

    /**
     * Both getters read the mutable flags on every access, so any change to those flags shows up
     * at once.
     */
    override val isVisible: Boolean get() = isClearingSemantics
    override val isFocusable: Boolean get() = mergeDescendants

    /**
     * Applies the stored properties lambda to the receiver; replacing properties changes what the
     * next bind applies.
     */
    override fun SemanticsPropertyReceiver.bind() {
        properties()
    }
}
