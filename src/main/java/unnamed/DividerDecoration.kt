/*
 * Reserves room for a divider in each item's offsets and then paints the drawable into that room.
 * getItemOffsets and onDraw therefore use the same rule for which side of which item gets a
 * divider: before position 0 when startDivider is set, and after every item except the last unless
 * endDivider is set. The orientation chooses between a strip across the list between rows
 * (VERTICAL) and a bar between columns. Both passes read the shared size, so the reserved gap and
 * the painted strip are always equally thick.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a drawable between the items of a list (RecyclerView.addDividerDecoration): after every
 * item but the last, before the first when startDivider is set and after the last when endDivider
 * is set.
 */
class DividerDecoration(
    context: Context,
    @DrawableRes drawable: Int,
    private val orientation: Int,
    private val startDivider: Boolean,
    private val endDivider: Boolean,
) : RecyclerView.ItemDecoration() {
    /**
     * Loaded once at construction; requireNotNull throws IllegalArgumentException if the resource
     * id yields no drawable.
     */
    private val divider: Drawable = requireNotNull(ContextCompat.getDrawable(context, drawable))

    /**
     * Thickness along the scroll axis: intrinsic height for VERTICAL lists, width otherwise. A
     * drawable with no intrinsic size reports -1, so the value is raised to at least 1 pixel.
     */
    private val size: Int
        get() = (if (orientation == RecyclerView.VERTICAL) divider.intrinsicHeight else divider.intrinsicWidth).coerceAtLeast(1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed or not yet bound has no adapter position and gets no offset.
        if (position == RecyclerView.NO_POSITION) return
        val before = if (position == 0 && startDivider) size else 0
        // Example: with 5 items and endDivider false, positions 0 to 3 get size pixels after them
        // and position 4 gets none.
        val after = if (position != state.itemCount - 1 || endDivider) size else 0
        // A vertical list puts the space above and below the item; a horizontal list puts it left
        // and right.
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, before, 0, after) else outRect.set(before, 0, after, 0)
    }

    /**
     * Only children currently laid out are visited, so dividers are painted just for visible
     * items.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // Same conditions as getItemOffsets, so each divider lands exactly in the gap reserved
            // for it.
            if (position == 0 && startDivider) draw(canvas, parent, child, before = true)
            if (position != state.itemCount - 1 || endDivider) draw(canvas, parent, child, before = false)
        }
    }

    private fun draw(canvas: Canvas, parent: RecyclerView, child: View, before: Boolean) {
        if (orientation == RecyclerView.VERTICAL) {
            // The before strip ends at the child's top edge, and the after strip starts at its
            // bottom edge. Both span the list's width inside its horizontal padding.
            val top = if (before) child.top - size else child.bottom
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + size)
        } else {
            // This mirrors the vertical case: the strip sits left of the child or starts at its
            // right edge, spanning the height inside the vertical padding.
            val left = if (before) child.left - size else child.right
            divider.setBounds(left, parent.paddingTop, left + size, parent.height - parent.paddingBottom)
        }
        // One drawable serves every divider, so its bounds must be set right before each draw.
        divider.draw(canvas)
    }
}
