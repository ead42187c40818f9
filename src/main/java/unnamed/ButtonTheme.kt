/*
 * Describes a button's colors, dimensions and optional shape as an immutable value, built by
 * chaining calls that each return a copy with one part replaced. Color calls read the current
 * TractorTheme colors and dimension calls read TractorTheme dimensions, so they are Composable and
 * must run inside composition. Companion presets start from Base, which has the ButtonColorSet and
 * ButtonDimens defaults and no shape, and apply one of these calls.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class ButtonTheme(
    // ==============================================================
    // region Properties
    val colors: ButtonColorSet = ButtonColorSet.Default,
    val dimensions: ButtonDimens = ButtonDimens.Default,
    val shape: Shape? = null,
    // endregion
    // ==============================================================
) {
    // ==============================================================
    // region Public Functions
    @Composable fun default() = copy(colors = ButtonColorFactory.default(TractorTheme.colors))
    /**
     * Each color preset replaces the whole color set, so it discards a ripple color set earlier by
     * ripple.
     */
    @Composable fun neutral() = copy(colors = ButtonColorFactory.neutral(TractorTheme.colors))
    @Composable fun primary() = copy(colors = ButtonColorFactory.primary(TractorTheme.colors))
    @Composable fun secondary() = copy(colors = ButtonColorFactory.secondary(TractorTheme.colors))
    @Composable fun info() = copy(colors = ButtonColorFactory.info(TractorTheme.colors))
    @Composable fun infoAlternative() = copy(colors = ButtonColorFactory.infoAlternative(TractorTheme.colors))
    @Composable fun warning() = copy(colors = ButtonColorFactory.warning(TractorTheme.colors))
    @Composable fun critical() = copy(colors = ButtonColorFactory.critical(TractorTheme.colors))
    @Composable fun neutralAlternative() = copy(colors = ButtonColorFactory.neutralAlternative(TractorTheme.colors))
    @Composable fun softDisabled() = copy(colors = ButtonColorFactory.softDisabled(TractorTheme.colors))

    /**
     * The height argument is passed straight to smallButtonDimensions, with Dp.Unspecified as the
     * default.
     */
    @Composable fun small(height: Dp = Dp.Unspecified) = copy(dimensions = TractorTheme.dimens.smallButtonDimensions(height))
    @Composable fun smallMedium() = copy(dimensions = TractorTheme.dimens.smallMediumButtonDimensions())
    @Composable fun medium() = copy(dimensions = TractorTheme.dimens.mediumButtonDimensions())
    @Composable fun noFixedDimens() = copy(dimensions = TractorTheme.dimens.noneButtonDimensions())

    @Composable fun shape(shape: Shape) = copy(shape = shape)
    /**
     * Gives all four corners the same radius and overwrites any shape set earlier.
     */
    @Composable fun withRadius(radius: Dp) = copy(shape = androidx.compose.foundation.shape.RoundedCornerShape(radius))
    /**
     * Only the ripple inside the current color set changes; call it after any color preset so the
     * preset does not overwrite it.
     */
    @Composable fun ripple(color: Color) = copy(colors = colors.copy(ripple = color))
    // endregion
    // ==============================================================

    companion object {
        // ==============================================================
        // region Defaults
        val Base = ButtonTheme()

        // These getters rebuild the theme on every read, so they follow the current TractorTheme
        // instead of holding one cached value.
        @get:Composable val Default get() = Base.default()
        @get:Composable val Primary get() = Base.primary()
        @get:Composable val Secondary get() = Base.secondary()
        @get:Composable val Info get() = Base.info()
        @get:Composable val InfoAlternative get() = Base.infoAlternative()
        @get:Composable val Warning get() = Base.warning()
        @get:Composable val Critical get() = Base.critical()
        @get:Composable val Neutral get() = Base.neutral()
        @get:Composable val NeutralAlternative get() = Base.neutralAlternative()

        @get:Composable val Medium get() = Base.medium()

        // The factory form most callers use: ButtonTheme.info().smallMedium() and the like.
        @Composable fun default() = Base.default()
        @Composable fun primary() = Base.primary()
        @Composable fun secondary() = Base.secondary()
        @Composable fun info() = Base.info()
        @Composable fun critical() = Base.critical()
        // borderless yields exactly the same theme as default; no border-specific value is
        // changed.
        @Composable fun borderless() = Base.default()

        // Built directly rather than from Base: primary colors, FAB dimensions and the full shape
        // from TractorTheme.
        @get:Composable val FloatingAction
            get() = ButtonTheme(
                colors = ButtonColorFactory.primary(TractorTheme.colors),
                dimensions = TractorTheme.dimens.fabButtonDimensions(),
                shape = TractorTheme.shapes.full,
            )
        // endregion
        // ==============================================================
    }
}
