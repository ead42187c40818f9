/*
 * Accepts a size only when both sides exceed 100 pixels; a dimension that isn't in pixels counts
 * as Int.MAX_VALUE and passes.
 */
package unnamed

import coil3.util.Logger

internal class CoilSizeValidator(
    private val logger: Logger?,
) : SizeConstraint {

    companion object

    override fun fits(size: RealSize): Boolean {
        return ((size.width as? Dimension.Pixels)?.px ?: Int.MAX_VALUE) > 100 &&
            ((size.height as? Dimension.Pixels)?.px ?: Int.MAX_VALUE) > 100
    }

    override val isFixed: Boolean
        get() = coil3.util.b.a.b(logger)

}
