/*
 * Builds the list of phone numbers a user can pick for a recipient on a given line, each flagged
 * as selectable or not for a call or a message. loadSelectableLines first resolves the line, then
 * gets the recipient's name and numbers from the remote contact repository or the local contact
 * source, or takes a raw number as is. Each number is wrapped with its country ISO and
 * selectability flag, and the list is then sorted. Messaging checks are answered by the
 * capabilities use case passed in as delegate.
 */
package com.garrotia.line.selection.domain

import com.garrotia.core.android.navigation.LineSelectionType
import com.garrotia.entity.Line
import com.garrotia.line.selection.navigation.Recipient
import unnamed.ContactRepository
import unnamed.E164PhoneNumber
import unnamed.LineMessagingCapabilitiesDelegateUseCase
import com.garrotia.repository.LineRepository
import unnamed.LineSelectionRepository
import unnamed.LocalContactDataSource
import unnamed.LocalPhoneNumber
import unnamed.Logger
import unnamed.PhoneNumberUtils
import unnamed.RecipientSelection
import unnamed.ApiResult as Result
import unnamed.getOrNull
import unnamed.toFailureException

/**
 * Implements isMessagingAllowedFromLine through Kotlin interface delegation, so every capability
 * call goes to delegate.
 */
internal class GetContactLinesInteractor(
    private val lineRepository: LineRepository,
    private val contactRepository: ContactRepository,
    private val localContactDataSource: LocalContactDataSource,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val logger: Logger,
    private val delegate: LineMessagingCapabilitiesDelegateUseCase
) : LineSelectionRepository, LineMessagingCapabilitiesDelegateUseCase by delegate {

    override suspend fun loadSelectableLines(
        type: LineSelectionType,
        recipient: Recipient,
        lineId: Int
    ): List<RecipientSelection> {
        // A failed or empty line lookup returns an empty list for every recipient kind, raw
        // numbers included.
        val line = lineRepository.getLine(lineId).getOrNull() ?: return emptyList()
        val contactInfo =
            when (recipient) {
                is Recipient.LocalContact -> getLocalContactPhoneNumber(recipient.id)
                is Recipient.Contact -> getContactPhoneNumber(recipient.id)
                // A raw phone number yields a single entry without a name
                is Recipient.PhoneNumber -> return listOf(
                    RecipientSelection(
                        contactName = null,
                        phoneNumber = E164PhoneNumber(recipient.phoneNumber),
                        countryIso = phoneNumberGateway.getValidPhoneNumber(recipient.phoneNumber).getOrNull(),
                        isSelectable = isSelectableFor(recipient.phoneNumber, line, type)
                    )
                )
            } ?: return emptyList()
        val (name, phoneNumbers) = contactInfo
        // Numbers that formatToE164 cannot format fall back to LocalPhoneNumber. The stable sort
        // puts false before true, so ties keep contact order. For a line with ISO FR, the entries
        // (selectable, US), (blocked, FR) and (selectable, FR) come out as selectable FR, then
        // selectable US, then blocked FR.
        return phoneNumbers.map { number ->
            RecipientSelection(
                contactName = name,
                phoneNumber = phoneNumberGateway.formatToE164(number, line.countryIso).getOrNull()?.let { E164PhoneNumber(it) }
                    ?: LocalPhoneNumber(number),
                countryIso = phoneNumberGateway.getValidPhoneNumber(number).getOrNull(),
                isSelectable = isSelectableFor(number, line, type)
            )
        }.sortedWith(
            compareBy(
                // Non-selectable last
                { !it.isSelectable },
                // Same iso before
                { line.countryIso != it.countryIso })
        )
    }

    private suspend fun getContactPhoneNumber(id: String): Pair<String?, List<String>>? {
        return when (val result = contactRepository.getContactWithId(id)) {
            is Result.Success -> with(result.value) {
                // Puts the primary number first, followed by the secondary numbers. Duplicates are
                // kept.
                name to listOf(phoneNumber).plus(secondaryPhoneNumbers)
            }
            is Result.Failure -> {
                logger.error("No contact found", result.toFailureException())
                null
            }
        }
    }

    private suspend fun getLocalContactPhoneNumber(id: Int): Pair<String?, List<String>>? {
        // A successful lookup with a null contact returns null without logging, so the caller gets
        // an empty list.
        return when (val result = localContactDataSource.getContact(id)) {
            is Result.Success -> with(result.value ?: return null) { name to phoneNumbers }
            is Result.Failure -> {
                logger.error("No local contact found", result.toFailureException())
                null
            }
        }
    }

    /**
     * Any number can be called; for messages the result comes from isMessagingAllowedFromLine, which is
     * delegated to the delegate.
     */
    private suspend fun isSelectableFor(phoneNumber: String, line: Line, type: LineSelectionType): Boolean = when (type) {
        LineSelectionType.CALL -> true
        // Only messaging consults the line's capabilities for the specific number.
        LineSelectionType.MESSAGE -> isMessagingAllowedFromLine(line, phoneNumber)
    }
}
