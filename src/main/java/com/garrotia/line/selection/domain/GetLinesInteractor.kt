package com.garrotia.line.selection.domain

import com.garrotia.core.android.navigation.LineSelectionType
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.core.extensions.removeDiacritics
import com.garrotia.line.selection.navigation.Recipient
import java.util.Locale
import unnamed.ContactRepository
import unnamed.GetLinesUseCase
import unnamed.LineMessagingCapabilitiesDelegateUseCase
import unnamed.LineSelection
import unnamed.LocalContactDataSource
import unnamed.PhoneNumberGateway
import unnamed.UserRepository
import unnamed.getOrNull

/**
 * Builds the current user's active lines for one recipient, marks which lines can be used, and
 * orders them for display.
 */
class GetLinesInteractor(
    private val userRepository: UserRepository,
    private val contactRepository: ContactRepository,
    private val localContactDataSource: LocalContactDataSource,
    private val phoneNumberGateway: PhoneNumberGateway,
    private val lineMessagingCapabilitiesDelegate: LineMessagingCapabilitiesDelegateUseCase
) : GetLinesUseCase {
    override suspend fun invoke(recipient: Recipient, selectionType: LineSelectionType): List<LineSelection> {
        // A missing current user or a failed line lookup returns an empty list instead of an
        // error.
        val currentUser = userRepository.getCurrentUser() ?: return emptyList()
        val userDefaultLineId = currentUser.defaultLineId
        // The user's own default line id and the overall default line are tracked separately, so
        // one line can carry both flags.
        val defaultLineId = userRepository.getDefaultLine()?.id
        val lines = userRepository.getActiveUserLines().getOrNull() ?: return emptyList()
        val phoneNumbers = phoneNumbers(recipient)
        // Only the first phone number sets the recipient's country; with no numbers or a failed
        // lookup this is null.
        val mainPhoneNumberCountry = phoneNumbers.firstOrNull()?.let { phoneNumberGateway.getValidPhoneNumber(it) }?.getOrNull()
        // Each boolean key is negated because false sorts before true, so a selected default line
        // comes before a selected non-default one; country name and then line name break ties,
        // both lowercased and stripped of diacritics.
        return lines
            .map { line ->
                val isSelected = when (selectionType) {
                    LineSelectionType.CALL -> true
                    // A line is selectable for messaging when it may message at least one of the
                    // recipient's numbers, so an empty number list leaves every line unselected.
                    LineSelectionType.MESSAGE -> phoneNumbers.any { lineMessagingCapabilitiesDelegate.isMessagingAllowedFromLine(line, it) }
                }
                LineSelection(
                    line = line,
                    isDefaultGarrotiaLine = line.id == defaultLineId,
                    isDefaultUserLine = line.id == userDefaultLineId,
                    isSelected = isSelected
                )
            }.sortedWith(
                // Selectable lines first, then default lines, then lines in the recipient's country, then by name
                compareBy(
                    { !it.isSelected },
                    { !it.isDefaultGarrotiaLine },
                    { !it.isDefaultUserLine },
                    { it.line.countryIso != mainPhoneNumberCountry },
                    { it.line.countryName.lowercase(Locale.getDefault()).removeDiacritics() },
                    { it.line.name.lowercase(Locale.getDefault()).removeDiacritics() }
                )
            )
    }

    /**
     * The contact's primary number comes before its secondary ones; a failed or absent contact
     * gives an empty list, and only a raw number gets a plus prefix.
     */
    private suspend fun phoneNumbers(recipient: Recipient): List<String> = when (recipient) {
        is Recipient.PhoneNumber -> listOf(recipient.phoneNumber.ensurePlusPrefix())
        is Recipient.LocalContact -> localContactDataSource.getContact(recipient.id).getOrNull()?.phoneNumbers
        is Recipient.Contact -> contactRepository.getContactWithId(recipient.id).getOrNull()?.let { listOf(it.phoneNumber, *it.secondaryPhoneNumbers.toTypedArray()) }
    } ?: emptyList()
}
