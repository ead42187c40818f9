package unnamed

internal interface KeyedItem : Keyed {
    /**
     * May be null, so users must handle items without a key.
     */
    val key: String?
}
