package unnamed

/** The colours a custom tab's toolbar takes (R.color). */
typealias CustomTabsColor = ColorRes
