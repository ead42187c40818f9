/*
 * Immutable radio-button model for a group of lines; count defaults to zero and subtitle and line
 * ids to null.
 */
package unnamed

import com.garrotia.entity.reference.LineId

data class LinesViewState(
    override val title: String,
    override val count: Int = 0,
    override val subtitle: String? = null,
    val lineIds: List<LineId>? = null
) : RadioButtonModel
