/*
 * Maps each AppShortcut case to the ShortcutData the launcher shows. The when is an expression
 * over a sealed class, so adding a case does not compile until it is mapped here.
 */
package unnamed

import android.content.Context

/** The id, labels and icon of each app shortcut; the last call's labels name the callee. */
class AppShortcutMapper(private val context: Context) : ShortcutMapper {
    override fun mapShortcut(shortcut: AppShortcut): ShortcutData = when (shortcut) {
        is CallShortcutAction -> {
            val label = context.getString(R.string.shortcut_add_contact)
            // The short and long labels are the same string for the fixed shortcuts.
            ShortcutData("add_contact", label, label, R.drawable.ic_create_contact, shortcut)
        }
        is MessageShortcutAction -> {
            val label = context.getString(R.string.shortcut_keypad)
            ShortcutData("keypad", label, label, R.drawable.ic_keypad, shortcut)
        }
        is LastCallShortcut -> {
            // A null or blank display name falls back to the number. For example, a name of " "
            // and a number of 555 gives the label 555.
            val name = shortcut.callee.displayName?.takeIf { it.isNotBlank() } ?: shortcut.callee.number
            ShortcutData("call_last", name, context.getString(R.string.shortcut_call_last, name), R.drawable.ic_call, shortcut)
        }
    }
}
