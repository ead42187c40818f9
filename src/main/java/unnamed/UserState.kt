package unnamed

/**
 * The signed-in user's traits sent to the analytics tracker (EventMapper.buildUserState).
 */
data class UserState(
    val id: String,
    val first_name: String?,
    val last_name: String?,
    val display_name: String?,
    val email: String?,
    val microphone: String?,
    val run_in_background: String?,
    val contacts: String?,
    val concurrent_call: String?,
    val notification: String?,
    val phone_permission: String?,
    val notifications_permission: String?,
    val dark_mode: String?,
)

/** The name the trackers use for [UserState]. */
typealias UserProperty = UserState
