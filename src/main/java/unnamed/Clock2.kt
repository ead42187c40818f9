package unnamed

/** Returns the current time in milliseconds since January 1, 1970 UTC. */
fun currentTimeMillis(): Long = System.currentTimeMillis()
