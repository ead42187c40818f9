/*
 * Modifier node that holds mutable fade-in, placement and fade-out animation specs and supplies
 * itself as the layout parent data.
 */
package unnamed

import androidx.compose.ui.Modifier

class FadeSpecNode(
    var fadeInSpec: ConvertibleAnimationSpec<Float>,
    var placementSpec: ConvertibleAnimationSpec<OffsetValue>,
    var fadeOutSpec: ConvertibleAnimationSpec<Float>,
) : Modifier.Node(), ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?) = this@FadeSpecNode
}
