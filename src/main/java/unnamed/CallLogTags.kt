package unnamed

/** The log tags of the current call's state and of the actions reduced into it. */
fun callLogTag() = LogTag("call")

fun defaultLogTag() = LogTag("default")

fun participantActionLogTag() = LogTag("participant_action")

fun pushActionLogTag() = LogTag("push_action")

fun telecomLogTag() = LogTag("telecom")

fun logTagsOf(vararg tags: LogTag): Set<LogTag> = tags.toSet()
