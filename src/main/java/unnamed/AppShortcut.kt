package unnamed

/** An app shortcut of the launcher: add a contact, the keypad, or call the last callee back (LastCallShortcut). */
sealed class AppShortcut

/** Opens the add-contact screen. */
object CallShortcutAction : AppShortcut()

/** Opens the phone's keypad. */
object MessageShortcutAction : AppShortcut()
