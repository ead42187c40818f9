package unnamed

/**
 * Every getter is non-null, unlike most fields of ParticipantViewState.
 */
interface ContactInfo {
    fun getAvatar(): String
    fun getInitials(): String
    fun getName(): String
    fun getCompany(): String
    fun getPhoneNumber(): String
    fun getId(): Int
}
