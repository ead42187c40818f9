/*
 * Loads recent contacts and maps each one to whether any of its phone numbers can receive line
 * messaging; the checks run in parallel on the io dispatcher. It also resolves a contact to a line
 * plus an internationally formatted number for opening a conversation, and reports screen exits to
 * analytics. The class re-exposes the injected capabilities use case through Kotlin delegation and
 * calls its methods directly.
 */
package com.garrotia.people.contact

import com.garrotia.core.extensions.sortByDisplayName
import com.garrotia.entity.Line
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import com.garrotia.repository.AnalyticsContactGateway
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess
import unnamed.Contact
import unnamed.ContactInfo
import unnamed.LineMessagingCapabilitiesDelegateUseCase
import unnamed.ContactRepository
import unnamed.DispatchersGateway
import unnamed.EventScreens
import unnamed.StatusMapLoader
import unnamed.Logger
import unnamed.MessageContactUseCase
import unnamed.PhoneNumberGateway
import unnamed.FromScreenListener
import unnamed.UserRepository
import unnamed.toFailureException

internal class ContactInteractor(
  private val userRepository: UserRepository,
  private val contactRepository: ContactRepository,
  private val lineSmsCapabilitiesInteractor: LineMessagingCapabilitiesDelegateUseCase,
  private val phoneNumberGateway: PhoneNumberGateway,
  private val analyticsContactGateway: AnalyticsContactGateway,
  private val logger: Logger,
  private val dispatchers: DispatchersGateway,
) : MessageContactUseCase,
  StatusMapLoader,
  LineMessagingCapabilitiesDelegateUseCase by lineSmsCapabilitiesInteractor,
  FromScreenListener {
  override suspend fun openConversation(contact: ContactInfo): Pair<Line, String>? {
    // A null route ends the call before any number formatting.
    val (line, phoneNumber) = routeToConversation(contact) ?: return null
    return line to phoneNumberGateway.formatInternational(phoneNumber)
  }

  override suspend fun fetchStatusMap(): Map<Contact, Boolean?> {
    // An API error is logged and gives an empty map, and so does an empty contact list.
    val contacts = when (val contactResponse = contactRepository.getRecentContacts()) {
      is ApiError -> {
        logger.logThrowable(contactResponse.toFailureException())
        return emptyMap()
      }
      is ApiSuccess -> contactResponse.value
    }.takeIf { it.isNotEmpty() } ?: return emptyMap()

    // The current user only gates the result: with no user, no capability checks run even though
    // contacts loaded.
    userRepository.getCurrentUser() ?: return emptyMap()

    return checkMessagingCapabilities(contacts.sortByDisplayName())
  }

  override fun onScreenExited(fromScreen: String) {
    analyticsContactGateway.track(EventScreens.PEOPLE, fromScreen)
  }

  /**
   * Each contact gets its own async child. awaitAll keeps input order, so if a contact appears
   * twice, toMap keeps the last result.
   */
  suspend fun checkMessagingCapabilities(contacts: List<Contact>): Map<Contact, Boolean?> = withContext(dispatchers.io) {
    contacts.map { contact ->
      async {
        // The primary number comes first, then the secondary numbers. Each number may be queried
        // up to twice below.
        val numbers = listOf(contact.phoneNumber) + contact.secondaryPhoneNumbers

        // null when no number has a known capability, otherwise whether any number can receive SMS
        contact to if (numbers.any { hasAnyLineMessagingCapable(it) != null }) {
          // For example, answers (null, false) give false, (null, null) give null, and (false,
          // true) give true.
          numbers.any { hasAnyLineMessagingCapable(it) == true }
        } else {
          null
        }
      }
    }.awaitAll().toMap()
  }
}
