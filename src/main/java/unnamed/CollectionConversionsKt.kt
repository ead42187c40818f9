package unnamed

/** Returns an [ArrayList] of all elements of [collection]. */
fun <T> toArrayList(collection: Collection<*>): ArrayList<T> = copyToArrayList(collection)
