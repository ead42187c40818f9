package unnamed

/**
 * A contact's phone number as id is its E.164 number without the plus.
 */
fun phoneNumberFromId(phoneNumberAsId: String): E164PhoneNumber = E164PhoneNumber(phoneNumberAsId)
