package unnamed

/** The choices a call control offers in its dropdown. */
data class DropdownViewState(val items: List<DropdownItem>)
