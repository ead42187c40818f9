package unnamed

/**
 * The contacts found for a set of numbers, and their records in the integrated sources.
 */
data class ContactsSearchResult(
    val contacts: List<Contact>,
    val summaries: List<PhoneNumberSummary>,
    val missingPhoneNumberAsIds: List<String> = emptyList(),
)
