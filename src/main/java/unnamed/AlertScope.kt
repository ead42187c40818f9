package unnamed

/** The scope of an alert's content, which dismisses it, under the name these screens use. */
typealias AlertScope = Dismissible
