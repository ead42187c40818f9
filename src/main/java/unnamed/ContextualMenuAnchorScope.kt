package unnamed

/** The scope of a contextual menu's anchor: the content of ContextualMenu, which opens the menu. */
typealias ContextualMenuAnchorScope = ContextualMenuScope
