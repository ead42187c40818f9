package unnamed

import com.garrotia.entity.contact.ExternalContact

/**
 * Maps the conversation's counterpart as the workspace API resolves it: the contact (or bare
 * external number) and the external number itself.
 */
interface ContactMapper2 {
    fun toContactData(remote: PhoneContactResolverFragment): ContactData

    fun toExternalContact(remote: ExternalNumberFragment): ExternalContact
}
