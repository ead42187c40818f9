package unnamed

/** The result of the composer's line sheet, as the composer's sheet host reads it. */
typealias LineSelectedEvent = ComposerLineSelected
