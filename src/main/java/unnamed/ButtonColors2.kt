/*
 * Defines a button color set as eight Long colors, one enabled and one disabled value for each of
 * four roles, plus one content color. Each of the four composable helpers picks one role's enabled
 * or disabled value from a Boolean, so callers never branch on state themselves.
 */
package unnamed

import androidx.compose.runtime.Composable

interface ButtonColors2 {
    val textColorEnabled: Long
    val iconColorEnabled: Long
    val backgroundColorEnabled: Long
    val borderColorEnabled: Long
    val textColorDisabled: Long
    val iconColorDisabled: Long
    val backgroundColorDisabled: Long
    val borderColorDisabled: Long
    /**
     * This color has no enabled or disabled variant and no helper that selects it.
     */
    val contentColor: Long

    @Composable
    fun iconColor(enabled: Boolean): Long {
        return if (enabled) iconColorEnabled else iconColorDisabled
    }

    @Composable
    fun borderColor(enabled: Boolean): Long {
        return if (enabled) borderColorEnabled else borderColorDisabled
    }

    @Composable
    fun backgroundColor(enabled: Boolean): Long {
        return if (enabled) backgroundColorEnabled else backgroundColorDisabled
    }

    @Composable
    fun textColor(enabled: Boolean): Long {
        return if (enabled) textColorEnabled else textColorDisabled
    }
}
