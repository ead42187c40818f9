package unnamed

/** A state of the assign sheet's paged teammate list: the cursor of its next page, if any. */
interface FilterState : TeammateListState {
    val next: String?
}
