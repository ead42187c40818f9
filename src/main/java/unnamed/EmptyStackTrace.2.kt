package unnamed

/**
 * An empty stack trace array.
 */
 val EMPTY_STACK_TRACE: Array<StackTraceElement> = emptyArray()
