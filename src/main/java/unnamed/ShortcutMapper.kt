package unnamed

interface ShortcutMapper {
    /**
     * Maps one AppShortcut to one ShortcutData.
     */
    fun mapShortcut(shortcut: AppShortcut): ShortcutData
}
