package unnamed

/** The input of the operations that take a list of phone numbers (contacts by numbers, contact subscriptions). */
data class PhoneNumbersInput(val phoneNumbers: List<String>)
