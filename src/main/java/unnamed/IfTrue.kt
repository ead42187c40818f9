package unnamed

/** [value] when [condition] holds, else null. */
fun <T> ifTrue(condition: Boolean, value: T): T? = if (condition) value else null
