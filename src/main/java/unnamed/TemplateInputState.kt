package unnamed

/**
 * Nested values keyed by two strings; the default state has no selection.
 */
data class TemplateInputState(
    val values: Map<String, Map<String, String?>> = emptyMap(),
    val selectedComponent: String? = null,
    val selectedField: String? = null,
)
