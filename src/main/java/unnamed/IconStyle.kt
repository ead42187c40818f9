package unnamed

/** How an icon is tinted, under the name some screens give it. */
typealias IconStyle = IconTint
