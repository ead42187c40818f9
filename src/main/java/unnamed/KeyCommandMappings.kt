/*
 * Maps key events to text-editing commands. Shift+Alt with one of four keys gives a selecting line
 * or home/end command, and Alt alone with the same keys gives the matching moving command. Every
 * other event goes to the default mapping.
 */
package unnamed

import android.view.KeyEvent
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.KeyMappingKt

object KeyCommandMappings {
    internal val keyCommandMapping = object : KeyCommandCrossedPlatformMapping {
        // A null from the when, whether from an unmatched key or from no Alt modifier, falls
        // through to KeyMappingKt.b()'s mapping, so this object only replaces eight combinations.
        override fun map(event: KeyEvent): KeyCommand? =
            when {
                // Shift+Alt must be tested before Alt alone; in the other order the Alt branch
                // would catch every Shift+Alt press and no selecting command would be returned.
                KeyEventHelper.isShiftPressed(event) && KeyEventHelper.isAltPressed(event) -> {
                    val key = KeyEventHelper.key(event)
                    when {
                        // The keys are matched against the divider, border, hint and disabled
                        // values of ThemeColors.Instance, and both branches use the same four
                        // values so each moving command has a selecting twin.
                        KeyCodes.areEqual(key, ThemeColors.Instance.divider) -> KeyCommand.SELECT_LINE_LEFT
                        KeyCodes.areEqual(key, ThemeColors.Instance.border) -> KeyCommand.SELECT_LINE_RIGHT
                        KeyCodes.areEqual(key, ThemeColors.Instance.hint) -> KeyCommand.SELECT_HOME
                        KeyCodes.areEqual(key, ThemeColors.Instance.disabled) -> KeyCommand.SELECT_END
                        else -> null
                    }
                }
                KeyEventHelper.isAltPressed(event) -> {
                    val key = KeyEventHelper.key(event)
                    when {
                        KeyCodes.areEqual(key, ThemeColors.Instance.divider) -> KeyCommand.LINE_LEFT
                        KeyCodes.areEqual(key, ThemeColors.Instance.border) -> KeyCommand.LINE_RIGHT
                        KeyCodes.areEqual(key, ThemeColors.Instance.hint) -> KeyCommand.HOME
                        KeyCodes.areEqual(key, ThemeColors.Instance.disabled) -> KeyCommand.END
                        else -> null
                    }
                }
                else -> null
            } ?: KeyMappingKt.b().map(event)
    }
}
