package unnamed

/**
 * Name lookup that tries the plain name first and then the backquoted name
 */
public fun SqlStatementBinder.indexOfName(name: String): Int {
    val backqIndex = findIndex(this, name)

    if (backqIndex >= 0) return backqIndex

    // Retries with the name wrapped in backquotes.
    val index = findIndex(this, "`$name`")

    if (index >= 0) return index

    // fallbackIndex always returns -1, so -1 means the name was not found.
    return fallbackIndex(this, name)
}

internal fun fallbackIndex(binder: SqlStatementBinder, name: String): Int {
    return -1
}
