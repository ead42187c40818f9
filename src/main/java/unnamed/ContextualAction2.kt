package unnamed

/** The name the list items' view states use for the payload of a contextual action. */
typealias ContextualAction2 = ContextualAction
