package unnamed

/** Payload of "log_out_button_clicked" (LogOutEventMapper). */
data class LogOutClickedEvent(val details: CommandContext)
