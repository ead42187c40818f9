package unnamed

/** The result the template sheet sends to its host: the template the user picked. */
data class TemplateSelectedEvent(val template: Template)
