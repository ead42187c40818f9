/*
 * Observes contact info for a phone number used as an ID, and registers numbers with a source ID.
 */
package unnamed

import com.garrotia.people.details.contact.ContactInfo
import kotlinx.coroutines.flow.Flow

interface PhoneNumberRepository {
    suspend fun observeNumber(phoneNumberAsId: String): Flow<ContactInfo>
    suspend fun registerNumber(phoneNumber: String, sourceId: String)
}
