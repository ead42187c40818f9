/*
 * A suspending search keyed by a phone number and a search term, returning nothing.
 */
package unnamed

interface PhoneSearchApi {

    suspend fun searchPhoneNumber(
        phoneNumberAsId: String,
        searchTerm: String,
    )
}
