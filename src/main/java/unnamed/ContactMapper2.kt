package unnamed

import com.garrotia.entity.contact.ExternalContact

/**
 * Maps the conversation's counterpart as the workspace API resolves it: the contact (or bare
 * external number) and the external number itself.
 */
interface ContactMapper2 {
    fun toExternalResult(remote: PhoneContactResolverFragment.Entity): ContactData

    fun toExternalContact(remote: ExternalNumberFragment): ExternalContact

    /** A resolver that resolved nothing is as unknown as an entity of neither kind. */
    fun toContactData(remote: PhoneContactResolverFragment): ContactData =
        toExternalResult(remote.entity ?: throw IllegalArgumentException("Unknown external type"))
}
