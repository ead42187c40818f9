package unnamed

interface KeyedItem : Keyed {
    /**
     * The author the timeline groups consecutive entries by.
     */
    val keyMessage: String

    /** The entry's date as shown. */
    val displayedDate: String
}
