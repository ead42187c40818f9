package unnamed

/** The design system's theme (TractorTheme) under the name these screens use. */
typealias GarrotiaTheme = TractorTheme
