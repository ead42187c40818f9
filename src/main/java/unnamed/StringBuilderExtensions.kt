package unnamed

/**
 * Append all the elements in the vararg [value] to the [StringBuilder] and returns it.
 */
fun StringBuilder.append(vararg value: String): StringBuilder {
    // Appends in argument order; with no arguments the builder is returned unchanged.
    for (v in value) {
        append(v)
    }
    return this
}
