package unnamed

/** Whether one of the tags bears this exact name. */
fun List<Tag>.hasTag(name: String): Boolean = any { it.name == name }

/** The tags shown as tags: those naming a call type (conference, voicemail drop...) are shown as the call's type instead. */
fun List<Tag>.filterTags(): List<Tag> = filterNot { it.name in CallTypeConstants.SUPPORTED_CALL_TYPES }
