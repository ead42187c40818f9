package unnamed

interface KeyedItem : CommunicationViewState {
    /**
     * The author the timeline groups consecutive entries by.
     */
    val keyMessage: String

    /** The entry's date as shown. */
    val displayedDate: String
}
