package unnamed

/** The string resources of the template input. */
typealias TemplateStringRes = R.string
