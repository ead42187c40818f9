package unnamed

/** First visible item of a list and its scroll offset. */
data class ScrollPosition(val index: Int, val offset: Int)
