package unnamed

/**
 * What the people picker has chosen: a contact (with the number picked for it), a teammate or a
 * team. isActive: the choice can be called (a teammate who is not offline, a contact with a number).
 * phoneNumber is the number to call: the one picked for the contact, else the contact's own.
 */
data class InputState(
    val isActive: Boolean,
    val selectedContact: ContactInfo? = null,
    val selectedPhoneNumber: String? = null,
    val selectedTeammate: Teammate? = null,
    val team: TeamOfTeammates? = null,
) {
    val phoneNumber: String? = selectedPhoneNumber ?: selectedContact?.phoneNumber
}
