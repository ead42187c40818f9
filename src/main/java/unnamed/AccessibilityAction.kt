package unnamed

/**
 * An accessibility action with an optional [label] and the [action] to run.
 */
internal data class AccessibilityAction<T : TypedFunction<Boolean>>(
    val label: String?,
    val action: T?,
)
