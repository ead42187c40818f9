package unnamed

import androidx.compose.ui.Modifier

/**
 * A modifier element that provides parent data.
 */
fun interface ParentDataElement : Modifier.Element {

    /**
     * Returns the parent data derived from [parentData].
     */
    fun DensityConverter.modifyParentData(parentData: Any?): Any?
}
