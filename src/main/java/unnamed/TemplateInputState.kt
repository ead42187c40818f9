package unnamed

/**
 * Nested values keyed by two strings; the default state has no selection.
 */
data class TemplateInputState(
    val values: Map<String, Map<String, String?>> = emptyMap(),
    val selectedComponent: String? = null,
    val selectedField: String? = null,
) {
    // The names the edit bar and the composers read the selection and the values by.
    val componentName: String? get() = selectedComponent
    val rowNumberName: String? get() = selectedField
    val editedComponent: String? get() = selectedComponent
    val editedPlaceholder: String? get() = selectedField
    val placeholderId: String? get() = selectedComponent
    val placeholderValue: String? get() = selectedField
    val selectedNamedTextValues: Map<String, Map<String, String?>> get() = values
}
