package unnamed

/**
 * A second name for HomeInterop; both denote the same type.
 */
typealias StatusBarColorSetter = HomeInterop
