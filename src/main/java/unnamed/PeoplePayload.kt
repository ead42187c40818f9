package unnamed

/** Opens the details of a person (teammate, contact or local contact). */
data class PeoplePayload(val people: ContactInfo) : ContactEditionPayload
