/*
 * Builds the list of the user's SMS lines for a messaging destination and decides whether to ask
 * the user to pick a line or to confirm one destination number. getUserLines resolves the
 * candidate numbers from an explicit number, a contact or a local contact, then fetchUserLines
 * marks, sorts and shows the lines and either opens the all-lines selector or prompts for the
 * single reachable number. The other overrides react to later UI events through the same
 * presenter, and SMS capability calls are handed to the delegate.
 */
package com.garrotia.line.selection.line

import com.garrotia.core.extensions.normalizeForSorting
import com.garrotia.core.extensions.normalizePhoneNumber
import com.garrotia.line.selection.DisabledLineCause
import com.garrotia.line.selection.LineType
import java.util.Locale
import unnamed.CallDirection
import unnamed.ContactRepository
import unnamed.DestinationPrompt
import unnamed.LineSelection
import unnamed.LineSelectionInteractor
import unnamed.LineSmsCapabilitiesInteractor
import unnamed.LocalContactDataSource
import unnamed.PhoneNumberGateway
import unnamed.UserRepository
import unnamed.getOrNull

class MessageLineSelectionInteractor(
    private val userRepository: UserRepository,
    private val contactRepository: ContactRepository,
    private val localContactDataSource: LocalContactDataSource,
    private val presenter: LineSelectionPresenter,
    private val phoneNumberGateway: PhoneNumberGateway,
    lineDelegateInteractor: LineSmsCapabilitiesInteractor
) : LineSelectionInteractor, LineSmsCapabilitiesInteractor by lineDelegateInteractor {

    /**
     * Only switching messaging on shows the disabled notice; false does nothing.
     */
    override suspend fun onMessagingChanged(isMessaging: Boolean) {
        if (isMessaging) {
            presenter.showMessagingDisabled(DisabledLineCause.DEFAULT)
        }
    }

    override suspend fun getUserLines(
        selectedUserLineId: CallDirection?,
        destinationPhoneNumber: String?,
        contactId: String?,
        localContactId: Int?,
    ) {
        val (contactName: String?, destinationPhoneNumbers: List<String>) =
            extractDestinationPhoneNumbers(destinationPhoneNumber, contactId, localContactId)

        // The country of the first number becomes the sort preference; for a contact, that is its
        // primary number. With no numbers it stays null.
        val preferredCountryIso = destinationPhoneNumbers.firstOrNull()
            ?.let { phoneNumberGateway.parseNumber(it).getOrNull() }

        fetchUserLines(
            selectedUserLineId = selectedUserLineId,
            preferredCountryIso = preferredCountryIso,
            contactName = contactName,
            destinationPhoneNumbers = destinationPhoneNumbers
        )
    }

    override suspend fun onSelectedUserLineChanged(selectedUserLineId: CallDirection, destinationPhoneNumber: String) {
        // The selection is cleared unless the chosen line is found and can reach the number, so a
        // failed line load or an unknown id also clears it.
        val isSame = userRepository.getLines().getOrNull()
            ?.firstOrNull { it.id == selectedUserLineId }
            ?.let { isLineMatchingNumber(it, destinationPhoneNumber) }
            ?: false
        if (!isSame) {
            presenter.clearLineSelection()
        }
    }

    override suspend fun onDestinationEntered(
        lineId: Int,
        destinationPhoneNumber: String?,
        funnelId: String?,
        keypadUsed: Boolean?,
    ) {
        // A null number does nothing; otherwise the number is formatted before it reaches the
        // presenter.
        destinationPhoneNumber?.let { phoneNumber ->
            presenter.onDestinationSelected(
                destinationLineId = lineId,
                destinationPhoneNumber = phoneNumberGateway.formatNumber(phoneNumber),
                funnelId = funnelId,
                keypadUsed = keypadUsed
            )
        }
    }

    private suspend fun extractDestinationPhoneNumbers(
        destinationPhoneNumber: String?,
        contactId: String?,
        localContactId: Int?,
    ): Pair<String?, List<String>> {
        // The inputs are tried in order: an explicit number wins over a contact id, which wins
        // over a local contact id. Only the explicit number is normalized, and it comes without a
        // name.
        return when {
            destinationPhoneNumber != null -> {
                null to listOf(destinationPhoneNumber.normalizePhoneNumber())
            }
            contactId != null -> {
                val contact = contactRepository.findContact(contactId).getOrNull()
                contact?.let {
                    val phoneNumbers = listOf(it.phoneNumber) + it.otherPhoneNumbers
                    it.name to phoneNumbers
                } ?: (null to emptyList())
            }
            localContactId != null -> {
                val localContact = localContactDataSource.findLocalContact(localContactId).getOrNull()
                localContact?.let {
                    it.name to it.phoneNumbers
                } ?: (null to emptyList())
            }
            else -> null to emptyList()
        }
    }

    private suspend fun fetchUserLines(
        selectedUserLineId: CallDirection?,
        preferredCountryIso: String?,
        contactName: String?,
        destinationPhoneNumbers: List<String>
    ) {
        // With no current user nothing is shown and no prompt is made.
        val currentUser = userRepository.getCurrentUser() ?: return

        val possibleDestination = LinkedHashSet<String>()
        var isDestinationSelectionNeeded = false

        // If loading lines fails, no lines are shown, the flag stays false and the set stays
        // empty, so the prompt below returns without showing anything.
        userRepository.getLines().getOrNull()?.let { lines ->
            val lineCountrySelector: (LineSelection) -> Comparable<*> = preferredCountryIso?.let { defaultCountryIso ->
                { lineSelection: LineSelection -> lineSelection.line.countryIso != defaultCountryIso }
            } ?: { lineSelection: LineSelection ->
                lineSelection.line.countryName.lowercase(Locale.getDefault()).normalizeForSorting()
            }
            val currentLineId = userRepository.getCurrentLine()?.id
            val defaultLineId = currentUser.defaultLineId

            // map runs in list order, so the flag and the set carry over from one line to the
            // next.
            lines.map { line ->
                val isMatching = if (isDestinationSelectionNeeded) {
                    destinationPhoneNumbers.any { isLineMatchingNumber(line, it) }
                } else {
                    // Collect the destination numbers this line can reach.
                    val lineMatchingNumbers = destinationPhoneNumbers.filter { destinationPhoneNumber ->
                        isLineMatchingNumber(line, destinationPhoneNumber)
                    }
                    possibleDestination.addAll(lineMatchingNumbers)
                    if (possibleDestination.size > 1) {
                        // Check if more than one destination available form the current number list.
                        // force selection of the destination first.
                        isDestinationSelectionNeeded = true
                        // Once the flag is set, later lines take the first branch, so the set
                        // stays empty from then on.
                        possibleDestination.clear()
                    }
                    lineMatchingNumbers.isNotEmpty()
                }
                LineSelection(
                    line = line,
                    isSelected = line.id == currentLineId,
                    isDefault = line.id == defaultLineId,
                    isMatching = isMatching
                )
            }
                .sortedWith(
                    compareBy(
                        { !it.isMatching },
                        { !it.isDefault },
                        lineCountrySelector,
                        { it.line.name.lowercase(Locale.getDefault()).normalizeForSorting() }
                    )
                )
                .let { lineSelections ->
                    presenter.showLines(
                        selectedUserLineId = selectedUserLineId,
                        lines = lineSelections,
                        lineType = LineType.SMS_LINE
                    )
                }
        }

        // If one number at most is reachable, that number goes to the destination prompt, or no
        // prompt is made when none is.
        if (isDestinationSelectionNeeded) {
            presenter.showAllLinesSelector()
        } else {
            promptForDestination(contactName, possibleDestination)
        }
    }

    private fun promptForDestination(
        contactName: String?,
        possibleDestination: Set<String>
    ) {
        // The set holds one element at most here, so firstOrNull picks the only reachable number.
        val phoneNumber = possibleDestination.firstOrNull() ?: return
        // A failed parse leaves the country as null in the prompt.
        val phoneNumberCountry = phoneNumberGateway.parseNumber(phoneNumber).getOrNull()
        presenter.showDestinationPrompt(
            DestinationPrompt(
                destinationPhoneNumber = phoneNumber,
                contactDisplayName = contactName,
                phoneNumberCountryIso = phoneNumberCountry,
                isMessaging = true
            )
        )
    }
}
