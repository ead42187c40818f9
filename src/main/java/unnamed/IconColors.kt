/*
 * Holds a sixteen-slot palette of icon colours for Compose, plus alias getters that expose some
 * slots under other role names. Equality, hashing and printing are written out by hand over the
 * sixteen constructor values. This gives value semantics like a data class, but without copy or
 * component functions. The companion supplies three ready palettes: one whose slots are all
 * unspecified, plus light and dark sets drawn from ColorPalette.
 */
package unnamed

import androidx.compose.ui.graphics.Color

class IconColors(
    val default: Color,
    val base: Color,
    val inverted: Color,
    val highlight: Color,
    val success: Color,
    val info: Color,
    val warning: Color,
    val critical: Color,
    val disabled: Color,
    val primary: Color,
    val secondary: Color,
    val contrastLight: Color,
    val contrastDark: Color,
    val insightNegative: Color,
    val insightPositive: Color,
    val insightNeutral: Color
) {
    /** The icon colour on a brand or dark fill. */
    val inverse: Color get() = inverted
    /**
     * The aliases store nothing. accent and brand return highlight, neutral and tertiary return
     * secondary, and error returns critical, so changing a slot also changes its aliases.
     */
    val accent: Color get() = highlight
    val brand: Color get() = highlight
    val neutral: Color get() = secondary
    val tertiary: Color get() = secondary
    val error: Color get() = critical

    /**
     * Two palettes are equal only when all sixteen constructor colours match, checked in
     * declaration order and stopping at the first difference. Aliases are not compared, since they
     * only read these slots.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconColors) return false

        if (default != other.default) return false
        if (base != other.base) return false
        if (inverted != other.inverted) return false
        if (highlight != other.highlight) return false
        if (success != other.success) return false
        if (info != other.info) return false
        if (warning != other.warning) return false
        if (critical != other.critical) return false
        if (disabled != other.disabled) return false
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        if (contrastLight != other.contrastLight) return false
        if (contrastDark != other.contrastDark) return false
        if (insightNegative != other.insightNegative) return false
        if (insightPositive != other.insightPositive) return false
        if (insightNeutral != other.insightNeutral) return false

        return true
    }

    /**
     * Folds the sixteen slot hashes in declaration order, multiplying by 31 before each add, so
     * equal palettes always hash alike. For example, if default hashed to 1 and base to 2, result
     * would be 31 * 1 + 2 = 33 after the second step. Int overflow simply wraps. A new slot must
     * be added here as well as in equals and toString.
     */
    override fun hashCode(): Int {
        var result = default.hashCode()
        result = 31 * result + base.hashCode()
        result = 31 * result + inverted.hashCode()
        result = 31 * result + highlight.hashCode()
        result = 31 * result + success.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + warning.hashCode()
        result = 31 * result + critical.hashCode()
        result = 31 * result + disabled.hashCode()
        result = 31 * result + primary.hashCode()
        result = 31 * result + secondary.hashCode()
        result = 31 * result + contrastLight.hashCode()
        result = 31 * result + contrastDark.hashCode()
        result = 31 * result + insightNegative.hashCode()
        result = 31 * result + insightPositive.hashCode()
        result = 31 * result + insightNeutral.hashCode()
        return result
    }

    /**
     * Prints every slot by name in declaration order and leaves out the aliases.
     */
    override fun toString(): String {
        return "IconColors(" +
                "default=$default, " +
                "base=$base, " +
                "inverted=$inverted, " +
                "highlight=$highlight, " +
                "success=$success, " +
                "info=$info, " +
                "warning=$warning, " +
                "critical=$critical, " +
                "disabled=$disabled, " +
                "primary=$primary, " +
                "secondary=$secondary, " +
                "contrastLight=$contrastLight, " +
                "contrastDark=$contrastDark, " +
                "insightNegative=$insightNegative, " +
                "insightPositive=$insightPositive, " +
                "insightNeutral=$insightNeutral" +
                ")"
    }

    companion object {

        /**
         * Every slot is Color.Unspecified, which is Compose's marker for a colour that has not
         * been set.
         */
        val FALLBACK = IconColors(
            default = Color.Unspecified,
            base = Color.Unspecified,
            inverted = Color.Unspecified,
            highlight = Color.Unspecified,
            success = Color.Unspecified,
            info = Color.Unspecified,
            warning = Color.Unspecified,
            critical = Color.Unspecified,
            disabled = Color.Unspecified,
            primary = Color.Unspecified,
            secondary = Color.Unspecified,
            contrastLight = Color.Unspecified,
            contrastDark = Color.Unspecified,
            insightNegative = Color.Unspecified,
            insightPositive = Color.Unspecified,
            insightNeutral = Color.Unspecified
        )

        /**
         * Most slots take the ColorPalette colour of the same name. The exceptions are
         * contrastLight, which reuses inverted, contrastDark, which reuses highlight,
         * insightNegative, which reuses critical, and insightPositive, which reuses success.
         */
        val LIGHT = IconColors(
            default = ColorPalette.default,
            base = ColorPalette.base,
            inverted = ColorPalette.inverted,
            highlight = ColorPalette.highlight,
            success = ColorPalette.success,
            info = ColorPalette.info,
            warning = ColorPalette.warning,
            critical = ColorPalette.critical,
            disabled = ColorPalette.disabled,
            primary = ColorPalette.primary,
            secondary = ColorPalette.secondary,
            contrastLight = ColorPalette.inverted,
            contrastDark = ColorPalette.highlight,
            insightNegative = ColorPalette.critical,
            insightPositive = ColorPalette.success,
            insightNeutral = ColorPalette.insightNeutral
        )


        /**
         * Here default and base share darkDefault, highlight takes ColorPalette.inverted, and
         * insightNeutral takes ColorPalette.default. The slots info, warning, disabled, primary,
         * contrastLight and contrastDark keep the same values as LIGHT.
         */
        val DARK = IconColors(
            default = ColorPalette.darkDefault,
            base = ColorPalette.darkDefault,
            inverted = ColorPalette.darkInverted,
            highlight = ColorPalette.inverted,
            success = ColorPalette.darkSuccess,
            info = ColorPalette.info,
            warning = ColorPalette.warning,
            critical = ColorPalette.darkCritical,
            disabled = ColorPalette.disabled,
            primary = ColorPalette.primary,
            secondary = ColorPalette.darkSecondary,
            contrastLight = ColorPalette.inverted,
            contrastDark = ColorPalette.highlight,
            insightNegative = ColorPalette.darkInsightNegative,
            insightPositive = ColorPalette.darkInsightPositive,
            insightNeutral = ColorPalette.default
        )
    }
}
