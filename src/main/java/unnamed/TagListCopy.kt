package unnamed

/** A copy of the list with a copy of each tag. */
fun List<Tag>.copy(): List<Tag> = map { it.copy() }
