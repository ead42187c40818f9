/*
 * Supplies a composition local whose fallback is a single shared scope with both colours
 * Unspecified. The class gives value equality on its two colours.
 */
package unnamed

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/** The text and icon colours that a container (a button, a feedback banner) hands to its content. */
val LocalTractorColorScope = compositionLocalOf { TractorColorScope.default }

class TractorColorScope(
    val text: Color = Color.Unspecified,
    val icon: Color = Color.Unspecified
) {
    /**
     * Equality compares both colours. Because compositionLocalOf uses structural equality by
     * default, providing an equal scope does not count as a change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TractorColorScope) return false

        if (text != other.text) return false
        if (icon != other.icon) return false

        return true
    }

    /**
     * Combines the two colour hashes with a factor of 31, so scopes that are equal also hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "TractorColorScope(text=$text, icon=$icon)"
    }

    companion object {
        /**
         * Shared instance that the local returns when no provider is present.
         */
        val default: TractorColorScope = TractorColorScope()
    }
}
