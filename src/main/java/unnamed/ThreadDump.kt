/*
 * Captures one thread's name, state, stack text and whether it crashed.
 */
package unnamed

internal data class ThreadDump(
    val name: String,
    val state: String,
    val stack: String,
    val crashed: Boolean,
)
