package unnamed

internal fun Throwable.isProcessCanceledException(): Boolean {
    var c: Class<*> = this::class.java
    // walk the class hierarchy up to the root
    do {
        // Compared by name, so that class need not be on the classpath; its subclasses also match.
        if (c.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
            return true
        }
        c = c.superclass ?: break
    } while (true)

    return false
}

/** Rethrows this throwable; never returns normally. */
internal fun Throwable.asRuntimeException(): RuntimeException {
    throw this
}
