package unnamed

interface ShortcutMapper {
    /**
     * Maps one ShortcutSource to one ShortcutData.
     */
    fun mapShortcut(shortcut: ShortcutSource): ShortcutData
}
