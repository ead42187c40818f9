/*
 * Modifier node holding a mutable layout id; as parent data it returns itself and ignores the
 * incoming value, so parents read the id through LayoutIdHolder.
 */
package unnamed

import androidx.compose.ui.Modifier

class LayoutIdModifier(
    private var layoutId: Any,
) : Modifier.Node(),
    ParentDataNode,
    LayoutIdHolder {
    override fun getLayoutId(): Any = layoutId

    override fun DensityConverter.modifyParentData(
        parentData: Any?,
    ): Any = this@LayoutIdModifier

    fun setLayoutId(layoutId: Any) {
        this.layoutId = layoutId
    }
}
