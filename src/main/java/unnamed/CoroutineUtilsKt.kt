/*
 * Validates a parallelism level and optionally wraps a dispatcher with a name.
 */
package unnamed

fun checkParallelism(requestedParallelism: Int) {
    // Zero or a negative level throws IllegalArgumentException.
    require(requestedParallelism >= 1) { "Expected positive parallelism level, but got $requestedParallelism" }
}

fun CoroutineDispatcherBase.withOptionalName(name: String?): CoroutineDispatcherBase =
        if (name == null) this else NamedDispatcher(this, name)
