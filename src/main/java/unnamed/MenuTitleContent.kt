package unnamed

/** The contextual menu's content scope, under the name its item builders use. */
typealias MenuTitleContent = DismissibleScope
