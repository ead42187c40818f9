package unnamed

/** The ongoing call under the name its callers use. */
typealias Call2 = Call
