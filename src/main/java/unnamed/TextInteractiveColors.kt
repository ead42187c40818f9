package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The color for text that represents a response to a touch (e.g. click, long press),
 * to signal that a text is interactive.
 *
 * @param primary Used for text that is Primary.
 * @param critical Used for text that is Critical.
 * @param neutral Used for text that is Neutral.
 */
class TextInteractiveColors(
  val primary: Color,
  val critical: Color,
  val neutral: Color,
) {
    /**
     * Colors are compared one by one with colorEquals, and hashCode below must stay consistent
     * with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextInteractiveColors) {
            return false
        }
        if (primary != other.primary) {
            return false
        }
        if (critical != other.critical) {
            return false
        }
        if (neutral != other.neutral) {
            return false
        }
        return true
    }

    /**
     * Combines the three hashes with a factor of 31. For example, hashes 1, 2 and 3 give
     * (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int =
        (primary.hashCode() * 31 + critical.hashCode()) * 31 + neutral.hashCode()

    override fun toString(): String =
        "TextInteractiveColors(primary=$primary, critical=$critical, neutral=$neutral)"

    /**
     * The light and dark sets share the primary color and differ only in critical and neutral.
     * defaultColors uses Color.Unspecified for all three.
     */
    companion object {
        /**
         * A set of colors for rendering [TextInteractive].
         */
        val defaultColors: TextInteractiveColors =
      TextInteractiveColors(primary = Color.Unspecified,
        critical = Color.Unspecified,
        neutral = Color.Unspecified,
        )

        /**
         * A set of colors for rendering [TextInteractive].
         */
        val lightColors = TextInteractiveColors(
            primary = Colors.primary(),
            critical = Colors.criticalLight(),
            neutral = Colors.neutralLight()
        )

        /**
         * A set of colors for rendering [TextInteractive].
         */
        val darkColors = TextInteractiveColors(
            primary = Colors.primary(),
            critical = Colors.criticalDark(),
            neutral = Colors.neutralDark()
        )

      }
}
