/*
 * Holds container and content colors for an icon toggle in normal, disabled and checked states,
 * and picks the pair to draw from the enabled and checked flags. Disabled wins over checked, so a
 * disabled toggle that is checked still uses the disabled colors. copy, equals and hashCode all
 * cover the same six colors, so instances built from equal colors compare and hash alike.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

class IconToggleColors internal constructor(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
    val checkedContainerColor: Color,
    val checkedContentColor: Color,
) {
    /**
     * The color switches at once with no animation; rememberUpdatedState only keeps the returned
     * State holding the latest choice across recompositions.
     */
    @Composable
    internal fun animatedContainerColor(enabled: Boolean, checked: Boolean): State<Color> {
        return rememberUpdatedState(
            when {
                !enabled -> disabledContainerColor
                !checked -> containerColor
                else -> checkedContainerColor
            }
        )
    }

    /**
     * Picks the content color by the same rule as the container color: disabled first, then
     * unchecked, otherwise checked.
     */
    @Composable
    internal fun animatedContentColor(enabled: Boolean, checked: Boolean): State<Color> {
        return rememberUpdatedState(
            when {
                !enabled -> disabledContentColor
                !checked -> contentColor
                else -> checkedContentColor
            }
        )
    }

    // Unspecified colors fall back to the current ones
    fun copy(
        containerColor: Color = this.containerColor,
        contentColor: Color = this.contentColor,
        disabledContainerColor: Color = this.disabledContainerColor,
        disabledContentColor: Color = this.disabledContentColor,
        checkedContainerColor: Color = this.checkedContainerColor,
        checkedContentColor: Color = this.checkedContentColor,
    ): IconToggleColors = IconToggleColors(
        containerColor.takeOrElse { this.containerColor },
        contentColor.takeOrElse { this.contentColor },
        disabledContainerColor.takeOrElse { this.disabledContainerColor },
        disabledContentColor.takeOrElse { this.disabledContentColor },
        checkedContainerColor.takeOrElse { this.checkedContainerColor },
        checkedContentColor.takeOrElse { this.checkedContentColor },
    )

    /**
     * Compares the six colors one by one and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is IconToggleColors) return false
        if (containerColor != other.containerColor) return false
        if (contentColor != other.contentColor) return false
        if (disabledContainerColor != other.disabledContainerColor) return false
        if (disabledContentColor != other.disabledContentColor) return false
        if (checkedContainerColor != other.checkedContainerColor) return false
        if (checkedContentColor != other.checkedContentColor) return false
        return true
    }

    /**
     * Folds the six color hashes with the multiplier 31, in the same order equals compares them,
     * so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        result = 31 * result + checkedContainerColor.hashCode()
        result = 31 * result + checkedContentColor.hashCode()
        return result
    }
}
