package unnamed

/** A tag that only the company's moderators see on a call. */
data class InternalTag(val id: Int, val name: String, val color: String)
