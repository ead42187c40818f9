/*
 * Keeps contacts in a concurrent map keyed by primary phone number and answers lookups with
 * success results or CACHE failures. put preserves an existing recent flag across replacements, so
 * a pinned contact stays pinned when refreshed. findByPhoneNumber is a direct key lookup with no
 * prefix handling, while findByAnyNumber scans every entry. isLoaded is a plain flag that no
 * method here sets or reads.
 */
package unnamed

import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.entity.FailureReason
import java.util.NoSuchElementException
import java.util.concurrent.ConcurrentMap

class ContactCache(
    private val contacts: ConcurrentMap<String, Contact>,
) : ContactCacheDataSource {

    override var isLoaded: Boolean = false

    override fun put(value: Contact) {
        // If the stored entry is recent, the incoming value is saved as recent even when its own
        // isRecent is false; a non-recent stored entry is simply overwritten.
        val isCached = contacts[value.phoneNumberAsId]?.isRecent == true
        contacts[value.phoneNumberAsId] = if (isCached) {
            value.copy(isRecent = true)
        } else {
            value
        }
    }

    override fun clear() {
        contacts.clear()
    }

    override fun containsPhoneNumber(phoneNumberAsId: String): Boolean {
        return contacts.containsKey(phoneNumberAsId)
    }

    override fun remove(phoneNumberAsId: String) {
        contacts.remove(phoneNumberAsId)
    }

    override fun findByPhoneNumber(phoneNumberAsId: String): ApiResult<Contact> {

        return contacts[phoneNumberAsId]
            ?.success()
            ?: failure(
                error = NoSuchElementException(),
                message = "No contact in cache with $phoneNumberAsId",
                reason = FailureReason.CACHE)
    }

    override fun findByAnyNumber(phoneNumberAsId: String): ApiResult<Contact> {
        val e164Number = phoneNumberAsId.ensurePlusPrefix()
        // Compares primary and secondary numbers, after adding a plus prefix. The first match in map
        // iteration order wins, so if a number is shared the result can differ between calls.
        val contact = contacts.entries.firstNotNullOfOrNull { (_, contact) ->
            when (e164Number) {
                // Only the primary number is normalised before comparing; secondary numbers are
                // compared as stored, so they match only if already held in the same form as
                // e164Number.
                contact.phoneNumberAsId.ensurePlusPrefix() -> contact.success()
                in contact.secondaryPhoneNumbers -> contact.success()
                else -> null
            }
        }

        return contact
            ?: failure(
                error = NoSuchElementException(),
                message = "No contact in cache with primary or secondary number $phoneNumberAsId",
                reason = FailureReason.CACHE)
    }

    /**
     * Pinned means isRecent; filter returns a new list, empty when no contact is recent.
     */
    override fun getPinnedContacts() = contacts.values.filter { it.isRecent }
}
