/*
 * Holds the app's corner shapes, built from radius tokens, plus role names that alias them. Only
 * the nine constructor values are stored, so equality and copy ignore the aliases.
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

data class TractorShapes(
    val none: Shape,
    val xxs: RoundedCornerShape,
    val xs: RoundedCornerShape,
    val sm: RoundedCornerShape,
    val m: RoundedCornerShape,
    val default: RoundedCornerShape,
    val full: RoundedCornerShape,
    val squircleSmall: Shape,
    val squircleMedium: Shape
) {
    // Names under which the design components ask for shapes.
    val small: RoundedCornerShape get() = xs
    /**
     * Several roles share one shape: container, media and medium are all m, while large,
     * buttonShape, rounded and card are all default.
     */
    val medium: RoundedCornerShape get() = m
    val large: RoundedCornerShape get() = default
    val circle: RoundedCornerShape get() = full
    val container: RoundedCornerShape get() = m
    val media: RoundedCornerShape get() = m
    val buttonShape: RoundedCornerShape get() = default
    val checkbox: RoundedCornerShape get() = xxs
    val rounded: RoundedCornerShape get() = default
    val card: RoundedCornerShape get() = default

    companion object Factory {
        /**
         * Each rounded size maps one-to-one from the radius token of the same name; the two
         * squircle shapes use fixed values and ignore radius.
         */
        fun create(radius: RadiusTokens): TractorShapes =
            TractorShapes(
                none = RoundedCornerShape(radius.none),
                xxs = RoundedCornerShape(radius.xxs),
                xs = RoundedCornerShape(radius.xs),
                sm = RoundedCornerShape(radius.sm),
                m = RoundedCornerShape(radius.m),
                default = RoundedCornerShape(radius.default),
                full = RoundedCornerShape(radius.full),
                squircleSmall = SquircleCornerShape(0.6f),
                squircleMedium = SquircleCornerShape(0.8f)
            )
    }
}
