package unnamed

/**
 * What placing a call to a contact gives when the call was not placed at once (null means it was):
 * the user must first pick a number or a line, or the contact has no number, or the user no line.
 */
sealed interface PlaceCallResult {

    sealed interface NeedsSelection : PlaceCallResult {
        /** The contact has several numbers or the user several lines; keyed by the contact's number. */
        data class PhoneNumberSelection(val phoneNumber: String) : NeedsSelection

        /** The same for a contact of the phone book, keyed by its id. */
        data class LocalContactSelection(val localContactId: Int) : NeedsSelection
    }

    data object NoPhoneNumber : PlaceCallResult

    data object NoLine : PlaceCallResult
}
