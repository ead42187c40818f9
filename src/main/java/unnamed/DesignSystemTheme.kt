package unnamed

/**
 * The design system's theme under the name some screens use.
 */
typealias DesignSystemTheme = TractorTheme
