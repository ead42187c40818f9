/*
 * Reads the device's contacts from the Android contacts provider into LocalContact values, and
 * writes or deletes raw contacts under one account type. observeContacts walks the Contacts table
 * row by row. For each contact it runs four Data queries (names, company, emails, phones) as
 * concurrent async blocks, then emits the results in lists of up to 25. saveContact inserts a raw
 * contact plus its data rows in one applyBatch call, and refreshContacts deletes every raw contact
 * of the account type. parseContactUri reads the number that saveContact stored in DATA4 and
 * resolves it through PhoneLookup.
 */
package com.garrotia.service.phonebook

import android.content.ContentProviderOperation
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import com.garrotia.core.extensions.keepDialableChars
import com.garrotia.entity.FailureReason
import com.garrotia.entity.FlowFailure
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.ContactNames
import unnamed.ContactRepository2
import unnamed.Email
import unnamed.LocalContact
import unnamed.LogTags
import unnamed.Logger
import unnamed.ResourceIds
import unnamed.RestrictedPermissionDelegate

/**
 * accountType is used both to tag the raw contacts that saveContact inserts and to pick the rows
 * refreshContacts deletes, so changing it makes earlier inserts unreachable by refreshContacts.
 * rawContactMime is the MIME type of the extra data row written for each number.
 */
class LocalContactService(
    private val context: Context,
    private val accountType: String,
    private val rawContactMime: String,
    private val permissionGateway: RestrictedPermissionDelegate,
    private val logger: Logger,
) : ContactRepository2 {
    /**
     * The CALLER_IS_SYNCADAPTER flag makes the provider treat the write as coming from a sync
     * adapter, so deletes through this URI remove raw contacts outright instead of only marking
     * them deleted. The lazy delegate builds the URI once, on first use.
     */
    private val rawContactUri: Uri by lazy {
        ContactsContract.RawContacts.CONTENT_URI
            .buildUpon()
            .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
            .build()
    }
    /**
     * Same sync-adapter flag, applied to the Data table. saveContact inserts every data row
     * through this URI.
     */
    private val contactDataUri: Uri by lazy {
        ContactsContract.Data.CONTENT_URI
            .buildUpon()
            .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
            .build()
    }

    /**
     * The flow is cold, so each collection runs the query again. It emits lists of at most 25 and
     * always ends with one more emission after the loop, which can be empty. For example, 60
     * contacts give 25, 25, 10, while 50 give 25, 25 and an empty list. A null cursor gives a
     * single empty list.
     */
    override fun observeContacts(): Flow<List<LocalContact>> =
        flow {
            // batch is reused across chunks, so each emission hands over a copy made by toList and
            // the later clear does not empty what the collector received.
            val batch = mutableListOf<LocalContact>()

            try {
                context.contentResolver
                    .query(
                        ContactsContract.Contacts.CONTENT_URI,
                        arrayOf(
                            ContactsContract.Contacts._ID,
                            ContactsContract.Contacts.DISPLAY_NAME,
                            ContactsContract.Contacts.LOOKUP_KEY,
                            ContactsContract.Contacts.HAS_PHONE_NUMBER,
                            ContactsContract.Contacts.PHOTO_URI,
                        ),
                        null,
                        null,
                        null,
                    )?.use { cursor ->
                        if (cursor.count > 0) {
                            while (cursor.moveToNext()) {
                                // coroutineScope returns only after all four async blocks finish.
                                // If one throws, the others are cancelled and the error reaches
                                // the catch below. The scope also keeps one contact's work from
                                // overlapping the next cursor move.
                                coroutineScope {
                                    val contactId: String =
                                        cursor.getString(
                                            cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID),
                                        )

                                    // The async blocks inherit the collector's dispatcher, so the
                                    // four blocking queries overlap only when that dispatcher has
                                    // more than one thread; otherwise they run one after another.
                                    val nameDeferred =
                                        async {
                                            getNames(contactId)
                                        }

                                    val companyDeferred =
                                        async {
                                            getCompany(contactId)
                                        }
                                    val emailDeferred =
                                        async {
                                            getEmails(contactId)
                                        }
                                    val phonesDeferred =
                                        async {
                                            // Only a HAS_PHONE_NUMBER value of exactly 1 triggers
                                            // the phone query. Any other value yields an empty
                                            // list without touching the Data table.
                                            if (
                                                cursor.getInt(
                                                    cursor
                                                        .getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER),
                                                ) == 1
                                            ) {
                                                getPhoneNumbers(contactId)
                                            } else {
                                                emptyList()
                                            }
                                        }

                                    val lookup: String =
                                        cursor.getString(
                                            cursor
                                                .getColumnIndexOrThrow(ContactsContract.Contacts.LOOKUP_KEY),
                                        )

                                    // Building the lookup URI from the _ID and LOOKUP_KEY columns
                                    // gives the string that is stored as contactUri.
                                    val contactUri =
                                        ContactsContract.Contacts.getLookupUri(
                                            contactId.toLong(),
                                            lookup,
                                        )

                                    // The await order does not affect the result; each await just
                                    // waits for its own block.
                                    val names =
                                        nameDeferred.await()

                                    val company =
                                        companyDeferred.await()

                                    val phones =
                                        phonesDeferred.await()

                                    val emails =
                                        emailDeferred.await()

                                    val fullName =
                                        cursor.getString(
                                            cursor
                                                .getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME),
                                        )

                                    val photoUri =
                                        cursor.getString(
                                            cursor
                                                .getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_URI),
                                        )
                                    // When getNames found no structured-name row, names is null
                                    // and first, middle and last name are all stored as null.
                                    // fullName and picture come straight from the Contacts row and
                                    // may also be null.
                                    batch.add(
                                        LocalContact(
                                            contactId = contactId,
                                            contactUri = contactUri.toString(),
                                            middleName = names?.middleName,
                                            phoneNumbers = phones,
                                            emails = emails,
                                            firstName = names?.firstName,
                                            lastName = names?.lastName,
                                            fullName = fullName,
                                            companyName = company,
                                            picture = photoUri,
                                        ),
                                    )
                                    // Contacts are emitted in batches of 25, the remainder after the loop
                                    if (batch.size >= 25) {
                                        emit(batch.toList())
                                        batch.clear()
                                    }
                                }
                            }
                        }
                    }
                // This emits whatever is left after the loop. It runs even when the cursor was
                // null or empty.
                emit(batch.toList())
            } catch (exception: CancellationException) {
                // Cancellation is rethrown unchanged so that cancelling the collector is not
                // reported as a FlowFailure by the catch below.
                throw exception
            } catch (exception: Throwable) {
                // Any other throwable from the queries, the per-contact lookups or emit itself
                // reaches the collector as a FlowFailure with reason CACHE.
                throw FlowFailure(
                    error = exception,
                    message = "Error while fetching local contact",
                    type = FailureReason.CACHE,
                )
            }
        }

    /**
     * The method returns null without querying when the permission is missing, and also when
     * either cursor is null or has no rows. The URI is expected to point at a data row whose DATA4
     * column holds a number, as saveContact writes it. The result is the NUMBER of the first
     * PhoneLookup match, which may be formatted differently from DATA4.
     */
    override fun parseContactUri(contactUriString: String): String? {
        if (!permissionGateway.hasContactsPermission) return null
        val contactUri = Uri.parse(contactUriString)

        val contactDataCursor =
            context.contentResolver.query(
                contactUri,
                null,
                null,
                null,
                null,
            )
        contactDataCursor?.use { towCursor ->
            if (towCursor.moveToFirst()) {
                // DATA4 of the app's own data row holds the phone number
                val contactRawId: String =
                    towCursor
                        .getString(
                            towCursor.getColumnIndexOrThrow(ContactsContract.Data.DATA4),
                        )

                // PhoneLookup's filter URI takes the number as an encoded path segment, and the
                // provider matches contacts by that number rather than by an id.
                val rawContact =
                    Uri.withAppendedPath(
                        ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(contactRawId.toString()),
                    )

                val cursor =
                    context.contentResolver.query(
                        rawContact,
                        arrayOf(
                            ContactsContract.PhoneLookup.NUMBER,
                            ContactsContract.PhoneLookup.NORMALIZED_NUMBER,
                        ),
                        null,
                        null,
                        null,
                    )

                // The return inside use still closes both cursors, because use closes in a finally
                // block even on a non-local return.
                cursor?.use { contactCursor ->

                    if (contactCursor.moveToFirst()) {
                        return contactCursor.getString(
                            contactCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.NUMBER),
                        )
                    }
                }
            }
        }
        return null
    }

    /**
     * All raw contacts with this account type are deleted, whatever their account name. The count
     * returned by the provider is logged at verbose level.
     */
    override fun refreshContacts() {
        val deletedCount =
            context.contentResolver.delete(
                rawContactUri,
                "${ContactsContract.RawContacts.ACCOUNT_TYPE} = ?",
                arrayOf(accountType),
            )
        logger.verbose("$deletedCount Raw contacts deleted.", tags = setOf(LogTags.phonebook()))
    }

    /**
     * The raw contact insert has to stay first in operations: each data row uses a back reference
     * to index 0 to fill RAW_CONTACT_ID with the id generated by that insert. For example, a
     * contact with two numbers gives 1 raw contact, 1 name row and 2 × 2 number rows, so 6
     * operations in one batch. Numbers are not de-duplicated here.
     */
    override fun saveContact(contact: LocalContact) {
        val operations = arrayListOf<ContentProviderOperation>()

        operations.add(
            ContentProviderOperation
                .newInsert(rawContactUri)
                .withValue(
                    ContactsContract.RawContacts.ACCOUNT_TYPE,
                    accountType,
                ).withValue(
                    ContactsContract.RawContacts.ACCOUNT_NAME,
                    context.getString(ResourceIds.accountName),
                ).build(),
        )
        // One structured-name row carries given, middle, family and display name. Null fields are
        // written as null values.
        operations.add(
            ContentProviderOperation
                .newInsert(contactDataUri)
                .withValueBackReference(
                    ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                    0,
                ).withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ).withValue(
                    ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                    contact.firstName,
                ).withValue(
                    ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                    contact.middleName,
                ).withValue(
                    ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                    contact.lastName,
                ).withValue(
                    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                    contact.fullName,
                ).build(),
        )
        // Each number gets a standard phone row and, in the next operation, a row of type
        // rawContactMime. In that second row, DATA3 holds a label formatted from the number and
        // the account name string, and DATA4 holds the raw number that parseContactUri later
        // reads.
        contact.phoneNumbers.forEachIndexed { _, number ->
            operations.add(
                ContentProviderOperation
                    .newInsert(contactDataUri)
                    .withValueBackReference(
                        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                        0,
                    ).withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                    ).withValue(
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        number,
                    ).build(),
            )
            operations.add(
                ContentProviderOperation
                    .newInsert(contactDataUri)
                    .withValueBackReference(
                        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                        0,
                    ).withValue(
                        ContactsContract.Data.MIMETYPE,
                        rawContactMime,
                    ).withValue(
                        ContactsContract.Data.DATA3,
                        context.getString(
                            ResourceIds.phoneLabelFormat,
                            number,
                            context.getString(ResourceIds.accountName),
                        ),
                    ).withValue(
                        ContactsContract.Data.DATA4,
                        number,
                    ).build(),
            )
        }

        // applyBatch runs the operations in list order, and it throws on failure instead of
        // returning a partial result.
        context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
    }

    /**
     * The method returns the COMPANY value of the first Organization row for the contact. It
     * returns null when there is no such row or the cursor is null, and the column itself can also
     * be null.
     */
    private fun getCompany(contactId: String): String? {
        val companyCursor =
            context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Organization.COMPANY,
                ),
                "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
                arrayOf(
                    contactId,
                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
                ),
                null,
            )
        companyCursor?.use { towCursor ->
            if (towCursor.moveToFirst()) {
                return towCursor
                    .getString(
                        towCursor
                            .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY),
                    )
            }
        }
        return null
    }

    /**
     * The method returns one Email per email data row, in the order the provider gives them, and
     * an empty list when the cursor is null or has no rows. A null LABEL becomes an empty string,
     * while the address is passed on as read.
     */
    private fun getEmails(contactId: String): List<Email> {
        val emailsCursor =
            context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Email.ADDRESS,
                    ContactsContract.CommonDataKinds.Email.TYPE,
                    ContactsContract.CommonDataKinds.Email.LABEL,
                ),
                "${ContactsContract.Data.CONTACT_ID} = ? " +
                    "AND ${ContactsContract.Data.MIMETYPE} = ?",
                arrayOf(
                    contactId,
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ),
                null,
            )

        return buildList {
            emailsCursor?.use { towCursor ->
                while (towCursor.moveToNext()) {
                    val api: String =
                        towCursor
                            .getString(
                                towCursor
                                    .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS),
                            )
                    val label =
                        towCursor
                            .getString(
                                towCursor
                                    .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.LABEL),
                            ).orEmpty()
                    add(Email(api, label))
                }
            }
        }
    }

    /**
     * Only the first StructuredName row is used. The result is null when none exists, and each of
     * the three names can still be null on its own.
     */
    private fun getNames(contactId: String): ContactNames? {
        val namesCursor =
            context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                    ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                    ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                ),
                "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
                arrayOf(
                    contactId,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ),
                null,
            )
        namesCursor?.use { towCursor ->
            if (towCursor.moveToFirst()) {
                val firstName =
                    towCursor
                        .getString(
                            towCursor
                                .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME),
                        )
                val middleName =
                    towCursor
                        .getString(
                            towCursor
                                .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME),
                        )
                val lastName =
                    towCursor
                        .getString(
                            towCursor
                                .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME),
                        )
                return ContactNames(
                    firstName,
                    middleName,
                    lastName,
                )
            }
        }
        return null
    }

    /**
     * The selection keeps phone-type Data rows of the contact whose HAS_PHONE_NUMBER is above
     * zero. Each NUMBER is passed through keepDialableChars and collected into a set, so numbers
     * that come out equal after that call appear once. buildSet keeps first-seen order, so the
     * returned list follows the cursor order minus duplicates.
     */
    private fun getPhoneNumbers(contactId: String): List<String> {
        val phoneCursor =
            context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.LABEL,
                ),
                "${ContactsContract.Data.CONTACT_ID} = ?" +
                    " AND ${ContactsContract.Data.MIMETYPE} = ?" +
                    " AND ${ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER} > 0",
                arrayOf(
                    contactId,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                ),
                null,
            )

        return buildSet {
            phoneCursor?.use { towCursor ->
                while (towCursor.moveToNext()) {
                    // A null NUMBER makes the cast throw; observeContacts then reports that as a
                    // FlowFailure with reason CACHE.
                    val number =
                        (
                            towCursor
                                .getString(
                                    towCursor
                                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER),
                                ) as String
                        ).keepDialableChars()
                    add(number)
                }
            }
        }.toList()
    }
}
