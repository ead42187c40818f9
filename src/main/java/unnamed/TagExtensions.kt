package unnamed

/** Whether one of the tags bears this exact name. */
fun List<Tag>.hasTag(name: String): Boolean = any { it.name == name }
