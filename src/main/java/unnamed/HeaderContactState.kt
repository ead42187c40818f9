package unnamed

/** The call detail's header: the call's date range as its title. */
data class HeaderContactState(val date: String) {
    fun label(): String = date
}
