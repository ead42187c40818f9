/*
 * Each method takes the generated result type of one contact operation, so changing an operation's
 * fields touches only that method. Only the extract query yields a ContactExtract; the create,
 * update and both search results yield a Contact. In the other direction, an extract becomes
 * either the existing-contact form or the new-contact input.
 */
package unnamed

import com.garrotia.api.graphql.CreateContactMutation
import com.garrotia.api.graphql.GetContactExtractQuery
import com.garrotia.api.graphql.SearchContactsByPhoneNumbersQuery
import com.garrotia.api.graphql.SearchContactsQuery
import com.garrotia.api.graphql.UpdateContactMutation

/** Maps the contact operations' results to contacts and extracts, and extracts to the mutations' inputs. */
interface ContactRemoteMapper {
    fun toEntityFromRemote(remote: GetContactExtractQuery.OnPhoneGarrotiaExtract): ContactExtract

    fun toNewContactFromSummary(remote: CreateContactMutation.OnPhoneGarrotiaExtract): Contact

    fun toNewContactFromRemote(remote: UpdateContactMutation.OnPhoneGarrotiaExtract): Contact

    fun toNewContactFromBulkRemote(remote: SearchContactsByPhoneNumbersQuery.Contact): Contact

    fun toContactFromRemoteDetail(remote: SearchContactsQuery.Item): Contact

    fun toExistingContactRemote(entity: ContactExtract): ExistingContactEntity

    fun toNewUserRemote(entity: ContactExtract): GarrotiaExtractInput
}
