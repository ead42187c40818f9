package unnamed

/** The line a message goes through, under the name the conversation list gives it. */
typealias LineReference = ViaLine
