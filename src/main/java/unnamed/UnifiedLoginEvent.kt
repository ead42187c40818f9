package unnamed

/** Payload of "unified_login_button_clicked" (UnifiedLoginEventMapper). */
data class UnifiedLoginEvent(val info: CommandContext)
