package unnamed

/** Failed due to [cause]. */
class FailureResult(val cause: Throwable) : Identifiable {
    /**
     * Starts null, and getId reports null until a caller assigns it.
     */
    var requestId: String? = null

    override fun getId(): String? {
        return requestId
    }
}
