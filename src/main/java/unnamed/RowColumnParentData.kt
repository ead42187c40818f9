/*
 * Null-tolerant readers for row or column parent data: with no data, weight is 0, there is no
 * cross-axis alignment, isRelative is false and fill is true.
 */
package unnamed

internal fun getWeight(parentData: RowColumnParentData?) = parentData?.weight ?: 0f

internal fun getCrossAxisAlignment(parentData: RowColumnParentData?) = parentData?.crossAxisAlignment

internal val RowColumnParentData?.isRelative
    get() = getCrossAxisAlignment(this)?.c() ?: false

internal fun getFill(parentData: RowColumnParentData?) = parentData?.fill ?: true

/**
 * Yields null when the parent data is of another type.
 */
internal val Measurable.rowColumnParentData: RowColumnParentData?
    get() = parentData as? RowColumnParentData

internal val androidx.compose.ui.layout.q.rowColumnParentData: RowColumnParentData?
    get() = d() as? RowColumnParentData
